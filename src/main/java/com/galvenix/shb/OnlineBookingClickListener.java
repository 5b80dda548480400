/*
 * Opens the online booking screen on top of the home activity whenever the bound view is tapped.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OnlineBookingClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	OnlineBookingClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent sendIntent = new Intent(this.activity, NewOnlineBookingActivity.class);
		this.activity.startActivity(sendIntent);
	}

}
