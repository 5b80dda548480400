/*
 * Runs when a registration request times out: it dismisses the loading dialog and sends message 7
 * so RegisterHandler2 shows the connection timeout alert.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;

/**
 * 注册请求超时运行对象
 */
class RegisterTimeoutRunnable implements Runnable {
	final SHB_RegisterActivity activity;
	RegisterTimeoutRunnable(SHB_RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		LoadingDialog.dismiss(activity);
	
		Message msg = this.activity.timerHandler.obtainMessage();
		msg.what = 7;
		this.activity.timerHandler.sendMessage(msg);
	}
}
