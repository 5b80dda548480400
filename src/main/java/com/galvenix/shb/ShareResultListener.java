/*
 * Forwards ShareSDK results to the invite activity's handler. Completion becomes message 30. An
 * error becomes message 31, with the action in arg1 and the Throwable in obj. A cancelled share
 * posts nothing.
 */
package com.galvenix.shb;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {

	final NewInviteActivity	activity;

	ShareResultListener(NewInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Message message = this.activity.handler.obtainMessage();
		message.what = 31;
		message.arg1 = action;
		message.obj = throwable;
		this.activity.handler.sendMessage(message);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap hashmap) {
		Message message = this.activity.handler.obtainMessage();
		message.what = 30;
		this.activity.handler.sendMessage(message);
	}

	@Override
	public void onCancel(Platform platform, int action) {}

}
