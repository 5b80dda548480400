package com.galvenix.calllog;

/**
 * Uploads the recorder after a connected call, with 0 as the second argument.
 */
class ConnectedCallTask implements Runnable {

	private final CallStateListener holder;

	ConnectedCallTask(CallStateListener holder) {
		this.holder = holder;
	}

	public void run() {
		CallLogManager.uploadCallRecord(holder.recorder, 0);
	}
}
