package com.galvenix.calllog;

class ClearPerNameTask implements Runnable {
	private final CallLogManager.CallLogResponseHandler holder;

	ClearPerNameTask(CallLogManager.CallLogResponseHandler holder) {
		this.holder = holder;
	}

	public void run() {
		// The key is orderNo followed by amount, and must match the key that SavePerNameTask
		// writes.
		PrefsUtil.clear("com.galvenix.log.recode.per.name",
				(String.valueOf(holder.orderInfo.getOrderNo()) + holder.orderInfo.getAmount()));
	}
}
