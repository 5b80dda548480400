/*
 * Runnable that, when run, closes the loading dialog and posts code 7 to the activity's
 * resultHandler.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;

/**
 * 找回密码超时任务
 */
class FindPwdTimeoutTask implements Runnable{
	final SHB_FindPWDActivity activity;
	FindPwdTimeoutTask(SHB_FindPWDActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		LoadingDialog.dismiss(activity);
		Message msg = activity.resultHandler.obtainMessage();
		msg.what = 7;
		activity.resultHandler.sendMessage(msg);
	}
}
