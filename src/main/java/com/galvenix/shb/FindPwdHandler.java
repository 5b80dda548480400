/*
 * Handles find-password result codes, showing a "sent" toast for code 1 and ignoring every other
 * code.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

/**
 * 找回密码界面消息处理器
 */
class FindPwdHandler extends Handler {
	final SHB_FindPWDActivity activity;
	FindPwdHandler(SHB_FindPWDActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Runs for every incoming code, including unhandled ones.
		activity.handler.removeCallbacks(activity.runnable);
		switch (msg.what) {
		case 1:
			CommonUtil.showShortToast("已发送", activity);
			break;
		default:
			break;
		}
	}
}
