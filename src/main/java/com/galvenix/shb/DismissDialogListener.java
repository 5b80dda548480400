/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed. The owning
 * activity is kept but not used.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener{

	final NewMemberCenterActivity owner;

	DismissDialogListener(NewMemberCenterActivity newMemberCenterActivity) {
		this.owner = newMemberCenterActivity;
	}

	@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
}
