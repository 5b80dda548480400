/*
 * OK button of the registration timeout alert: it only cancels the dialog, and the handler it
 * holds is never used.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

/**
 * 注册页超时对话框的“确认”按钮点击
 */
class RegisterTimeoutDialogListener implements DialogInterface.OnClickListener {
	final RegisterHandler2 owner;

	RegisterTimeoutDialogListener(RegisterHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
