/*
 * Handler for a location activity: message 1 is expected to carry a String in obj, and any other
 * code is ignored.
 */
package com.galvenix.activity;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {
	final LocationBaseActivity activity;

	LocationHandler(LocationBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			final String hotlineNum = (String) msg.obj;

			break;

		default:
			break;
		}
	}
}
