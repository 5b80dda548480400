/*
 * Close button for the invite screen: a tap finishes NewInviteActivity.
 */
package com.galvenix.shb;

import android.view.View;

class InviteCloseClickListener implements View.OnClickListener {

	final NewInviteActivity	activity;

	InviteCloseClickListener(NewInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}

}
