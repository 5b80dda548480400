/*
 * Dialog button handler for the feedback screen that dismisses the dialog; the activity reference
 * is stored but not used.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class NewFeedbackDismissListener implements DialogInterface.OnClickListener {
	final NewFeedbackActivity activity;
	
	NewFeedbackDismissListener(NewFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
