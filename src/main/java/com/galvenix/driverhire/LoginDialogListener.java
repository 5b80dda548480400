/*
 * OK-button handler for the timeout dialog built by LoginHandler; pressing the button cancels the
 * dialog.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;

/**
 * 连接超时提示框的确定按钮监听
 */
class LoginDialogListener implements android.content.DialogInterface.OnClickListener {

	final LoginHandler handler;

	LoginDialogListener(LoginHandler mainHandler) {
		this.handler = mainHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
