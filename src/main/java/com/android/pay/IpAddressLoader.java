/*
 * Background task that stores the device's first non-loopback IPv4 address, or an empty string,
 * into the submit screen's userIp field.
 */
package com.android.pay;

class IpAddressLoader implements Runnable {

	final PayWaySubmitActivity activity;

	IpAddressLoader(PayWaySubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userIp = PayWaySubmitActivity.getLocalIpAddress();
	}
}
