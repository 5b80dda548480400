package com.galvenix.calllog;

class SavePerNameTask implements Runnable {
	private final CallLogManager.CallLogResponseHandler holder;

	SavePerNameTask(CallLogManager.CallLogResponseHandler holder) {
		this.holder = holder;
	}

	public void run() {
		// Stores record under the orderNo+amount key; the clear tasks remove it using the same
		// key.
		PrefsUtil.putObject("com.galvenix.log.recode.per.name",
				(String.valueOf(holder.orderInfo.getOrderNo()) + holder.orderInfo.getAmount()),
				holder.orderInfo);
	}
}
