/*
 * Fires on the Timer thread and forwards each tick to the activity's UI thread, where the
 * countdown views are updated.
 */
package com.galvenix.shb;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final SendCodeClickListener owner;

	CountdownTimerTask(SendCodeClickListener sendCodeClickListener) {
		this.owner = sendCodeClickListener;
	}
	@Override
		public void run() {
			owner.owner.runOnUiThread(new CountdownRunnable(this));
		}
}
