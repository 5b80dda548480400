/*
 * Waits for the init screen's animation to end and then calls registerHotelReceiver on that
 * activity. Start and repeat events are ignored.
 */
package com.galvenix.driverhire;

import android.view.animation.Animation;

/**
 * 动画监听
 */
class InitAnimationListener implements Animation.AnimationListener {
	final Edj_InitActivity activity;

	InitAnimationListener(Edj_InitActivity paramEdj_InitActivity) {
		this.activity = paramEdj_InitActivity;
	}

	@Override
	public void onAnimationEnd(Animation paramAnimation) {
		activity.registerHotelReceiver();
	}

	@Override
	public void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public void onAnimationStart(Animation paramAnimation) {
	}
}
