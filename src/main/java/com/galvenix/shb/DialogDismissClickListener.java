/*
 * Dialog button handler that closes the dialog it fired from, whatever button index was pressed.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {

	final NewInviteActivity	activity;

	DialogDismissClickListener(NewInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
