/*
 * Dialog button listener for the login timeout alert that simply cancels the dialog.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class LoginRetryDialogListener implements DialogInterface.OnClickListener{
	final NewLoginHandler loginHandler;
	LoginRetryDialogListener(NewLoginHandler loginHandler){
		this.loginHandler = loginHandler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
