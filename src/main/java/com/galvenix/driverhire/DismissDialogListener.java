/*
 * Dialog button handler for the invite-friend screen that dismisses the dialog, whichever button
 * was pressed.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;

/**
 * 邀请好友
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final Edj_InviteFriendActivity activity;

	DismissDialogListener(Edj_InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
