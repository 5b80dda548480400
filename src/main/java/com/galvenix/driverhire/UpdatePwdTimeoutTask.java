/*
 * Timeout action for the password update screen: it dismisses the loading dialog and sends what 7
 * to handler2, which UpdatePwdHandler shows as a connection timeout alert.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;

class UpdatePwdTimeoutTask implements Runnable {
	final Edj_UpdatePwdActivity activity;

        UpdatePwdTimeoutTask(Edj_UpdatePwdActivity activity) {
		this.activity = activity;
	}

	public void run() {
		LoadingDialog.dismiss(this.activity);
		Message msg = this.activity.handler2.obtainMessage();
		msg.what = 7;
		this.activity.handler2.sendMessage(msg);
	}
}
