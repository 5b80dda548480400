/*
 * Runs on the Timer's background thread when the viewer's 15-second timeout expires and sends
 * message 2 to the viewer's handler, which handles it on the main thread as a timeout.
 */
package com.galvenix.jzb;

import android.os.Message;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {

	public void run() {
		Message msg = new Message();
		msg.what = 2;
		owner.handler.sendMessage(msg);
	}

	final JZ_NewImageViewActivity owner;

	TimeoutTask(JZ_NewImageViewActivity owner) {
		this.owner = owner;
	}
}
