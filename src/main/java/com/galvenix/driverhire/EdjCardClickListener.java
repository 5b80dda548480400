/*
 * Click handler on the money packet screen that opens EdjCardActivity on top of it, without
 * finishing the current screen.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class EdjCardClickListener implements View.OnClickListener {
	final Edj_MoneyPacketActivity activity;

	EdjCardClickListener(Edj_MoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(activity, EdjCardActivity.class);
		activity.startActivity(localIntent);
	}
}
