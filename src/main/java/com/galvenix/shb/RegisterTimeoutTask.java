/*
 * Runnable that closes the loading dialog and sends code 4 to the register activity's handler.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;

class RegisterTimeoutTask implements Runnable{
	final SHB_New_RegisterActivity activity;

	RegisterTimeoutTask(SHB_New_RegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		LoadingDialog.dismiss(activity);
		Message msg = activity.handler.obtainMessage();
		msg.what = 4;
		activity.handler.sendMessage(msg);
	}
}
