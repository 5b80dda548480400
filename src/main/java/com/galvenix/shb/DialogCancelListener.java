/*
 * Dialog button handler that cancels the dialog it is attached to; the stored handler is never
 * read in this class.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final UpdatePwdHandler handler;

    DialogCancelListener(UpdatePwdHandler handler) {
        this.handler = handler;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
