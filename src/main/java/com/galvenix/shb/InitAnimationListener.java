/*
 * Animation listener for the init screen that registers the activity's receiver once the animation
 * ends; start and repeat events are ignored.
 */
package com.galvenix.shb;

import android.view.animation.Animation;

class InitAnimationListener implements Animation.AnimationListener{
	final SHB_InitActivity activity;
	InitAnimationListener(SHB_InitActivity activity){
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		activity.registerHotelReceiver();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {}
}
