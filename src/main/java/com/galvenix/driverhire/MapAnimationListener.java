package com.galvenix.driverhire;

import android.view.animation.Animation;

/**
 * Listener of the map's slide animation; the map needs nothing done around it.
 */
class MapAnimationListener implements Animation.AnimationListener {
	MapAnimationListener(PersonnelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	final PersonnelListActivity activity;
}
