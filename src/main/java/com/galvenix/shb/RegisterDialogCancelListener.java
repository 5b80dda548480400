/*
 * Dialog button listener for the register screen's timeout alert; a click cancels the dialog.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class RegisterDialogCancelListener implements DialogInterface.OnClickListener{

	final RegisterHandler registerHandler;
	RegisterDialogCancelListener(RegisterHandler registerHandler){
		this.registerHandler = registerHandler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
