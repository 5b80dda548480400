/*
 * Click handler for the invite-friend screen that finishes the activity, closing the screen.
 */
package com.galvenix.driverhire;

import android.view.View;

/**
 * 邀请好友
 */
class InviteCloseListener implements View.OnClickListener {
	final Edj_InviteFriendActivity activity;

	InviteCloseListener(Edj_InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
