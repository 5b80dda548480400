// Stand-in for the UnionPay plug-in: state reports of an external card device.
package com.unionpay.mobile.android.pro.vipos.api;

public interface DeviceListener {
	void onDeviceStatus(int status);

	void onDeviceError(int code);

	void onDevicePlugged();

	void onDeviceUnplugged();
}
