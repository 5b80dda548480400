package com.galvenix.calllog;

class SavePerNameRetryTask implements Runnable {
	private final CallLogManager.CallLogResponseHandler holder;

	SavePerNameRetryTask(CallLogManager.CallLogResponseHandler holder) {
		this.holder = holder;
	}

	public void run() {
		// Saves record with the same key format that the clear tasks use, so it can be removed
		// once the upload succeeds.
		PrefsUtil.putObject("com.galvenix.log.recode.per.name",
				(String.valueOf(holder.orderInfo.getOrderNo()) + holder.orderInfo.getAmount()),
				holder.orderInfo);
	}
}
