/*
 * Click handler that closes the owning booking activity and plays a custom exit animation.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

class ActivityCloseClickListener implements android.view.View.OnClickListener{


	final NewOnlineBookingActivity owner;

	ActivityCloseClickListener(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}

	@Override
		public void onClick(View v) {
			owner.finish();
			// This runs right after finish() so the platform uses this animation pair for the
			// closing transition.
			owner.overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);}


}
