/*
 * Passes each message's what code to the map activity's unRegisterMapManager, on the looper of the
 * thread that created the handler.
 */
package com.galvenix.activity;

import android.os.Handler;
import android.os.Message;

class BaseMapHandler extends Handler {
	final BaseMapActivity activity;

	BaseMapHandler(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.unRegisterMapManager.handle(msg.what);
	}

}
