/*
 * Positive-button handler for the register timeout alert that cancels the dialog; the held handler
 * is never read.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;

class RegisterDialogCancelListener implements DialogInterface.OnClickListener {
	final RegisterHandler handler;

        RegisterDialogCancelListener(RegisterHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
