package com.galvenix.calllog;

import java.util.Date;

/**
 * Runs the delayed call log lookup using the number and start time held by the listener.
 */
class CallLogCheckTask implements Runnable {

	private final CallStateListener holder;

	CallLogCheckTask(CallStateListener holder) {
		this.holder = holder;
	}

	public void run() {
		this.holder.queryCallLog(this.holder.context, this.holder.recorder.getPhoneNumber(), 
				new Date(this.holder.callStartTime));
	}
}
