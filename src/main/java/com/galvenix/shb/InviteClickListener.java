/*
 * Opens the invite screen on top of the home activity whenever the bound view is tapped.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class InviteClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	InviteClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, NewInviteActivity.class);
		this.activity.startActivity(intent);
	}

}
