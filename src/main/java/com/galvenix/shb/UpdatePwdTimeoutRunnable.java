/*
 * Timeout action for the password screen: it dismisses the loading dialog and sends message 7,
 * which the handler shows as a connection-timeout alert.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;

class UpdatePwdTimeoutRunnable implements Runnable {
	final SHB_UpdatePwdActivity activity;
	
	UpdatePwdTimeoutRunnable(SHB_UpdatePwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
        LoadingDialog.dismiss(activity);
        Message message = activity.messageHandler.obtainMessage();
        message.what = 7;
        activity.messageHandler.sendMessage(message);
	}

}
