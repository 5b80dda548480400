/*
 * Polls every 5 seconds for as long as the service's running flag holds. Whenever the network is
 * available it asks CallLogManager to resend pending calls. An exception in one pass is swallowed,
 * so polling goes on.
 */
package com.galvenix.service;

import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;

/**
 * 后台循环任务：每隔5秒检查一次，网络可用时补发记录。
 *
 */
class ServiceMonitor implements Runnable {
	final SHBService service;

	ServiceMonitor(SHBService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The loop ends once the service is destroyed.
		while(service.running) {
			try {
				Thread.sleep(5000);
				if(CommonUtil.isNetworkAvailable(service)) {
					CallLogManager.resendPendingCalls();
				}
			} catch(Exception e) {
			}
		}
	}
}
