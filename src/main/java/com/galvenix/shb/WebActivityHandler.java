/*
 * Shows the web screen's progress dialog on message 0 and hides it on message 1; other codes are
 * ignored.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

class WebActivityHandler extends Handler {
	final SHB_WebActivity activity;
	
	WebActivityHandler(SHB_WebActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			default:
				break;
			case 0:
				activity.progressDialog.show();
				break;
			case 1:
				// hide, not dismiss, keeps the dialog for reuse on the next message 0.
				activity.progressDialog.hide();
				break;
			}
		}
		super.handleMessage(msg);
	}
}
