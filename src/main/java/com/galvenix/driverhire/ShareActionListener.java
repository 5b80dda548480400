/*
 * Relays share results to the invite-friend activity's handler, where InviteShareHandler turns
 * them into toasts. An error posts message 31 with the code in arg1 and the Throwable in obj.
 * Completion posts message 30, and a cancel posts nothing.
 */
package com.galvenix.driverhire;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 分享的监听器
 */
class ShareActionListener implements PlatformActionListener {
	final Edj_InviteFriendActivity activity;

	ShareActionListener(Edj_InviteFriendActivity activity) {
		this.activity = activity;
	}

	// 失败
	@Override
	public void onError(Platform arg0, int arg1, Throwable paramThrowable) {
		Message localMessage = this.activity.handler.obtainMessage();
		localMessage.what = 31;
		localMessage.arg1 = arg1;
		// InviteShareHandler reads this Throwable's type and text to choose the failure message.
		localMessage.obj = paramThrowable;
		this.activity.handler.sendMessage(localMessage);
	}

	// 成功
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap arg2) {
		Message localMessage = this.activity.handler.obtainMessage();
		localMessage.what = 30;
		this.activity.handler.sendMessage(localMessage);
	}

	// 中断
	@Override
	public void onCancel(Platform arg0, int arg1) {

	}
}
