/*
 * Passes each message's what code to the activity's unRegisterManager, on the looper of the thread
 * that created the handler.
 */
package com.galvenix.activity;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
	final BaseActivity activity;

	ActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.unRegisterManager.handle(msg.what);
	}

}
