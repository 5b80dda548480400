package com.galvenix.calllog;

/**
 * Uploads the recorder with duration 0 after a call that did not connect.
 */
class MissedCallTask implements Runnable {

	private final CallStateListener holder;

	MissedCallTask(CallStateListener holder) {
		this.holder = holder;
	}

	public void run() {
		CallLogManager.uploadCallRecord(holder.recorder, 0);
	}
}
