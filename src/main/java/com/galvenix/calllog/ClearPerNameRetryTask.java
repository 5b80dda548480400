package com.galvenix.calllog;

class ClearPerNameRetryTask implements Runnable {
	private final CallLogManager.CallLogResponseHandler holder;

	ClearPerNameRetryTask(CallLogManager.CallLogResponseHandler holder) {
		this.holder = holder;
	}

	public void run() {
		// Uses the same orderNo+amount key as SavePerNameRetryTask, so this removes the entry it
		// saved.
		PrefsUtil.clear("com.galvenix.log.recode.per.name",
				(String.valueOf(holder.orderInfo.getOrderNo()) + holder.orderInfo.getAmount()));
	}
}
