// Stand-in for the UnionPay plug-in: talks to the card device; with none plugged it reports -1, and a plugged jack that never answers reports the timeout -10.
package com.unionpay.mobile.android.pro.vipos;

import com.unionpay.mobile.android.pro.vipos.api.DeviceListener;
import com.unionpay.mobile.android.pro.vipos.colorful.ColorfulDevice;

public class ViposManager {
	public static final int ERROR_NO_DEVICE = -1, ERROR_TIMEOUT = -10, STATUS_PROCESSING = 1;
	private static final ViposManager instance = new ViposManager();
	private ColorfulDevice device;
	private DeviceListener listener;

	public static ViposManager getInstance() {
		return instance;
	}

	public void setDevice(ColorfulDevice device) {
		close();
		this.device = device;
	}

	public void open(DeviceListener l) {
		listener = l;
		if (device != null) device.start();
		talk(false);
	}

	public void reset() {
		talk(false);
	}

	/** The card data and time go to the device, which is to read and encrypt the card. */
	public void pay(String data, String time) {
		talk(true);
	}

	public void close() {
		if (device != null) device.stop();
	}

	private void talk(boolean paying) {
		if (listener == null) return;
		if (device == null || !device.isPlugged()) {
			listener.onDeviceError(ERROR_NO_DEVICE);
			return;
		}
		if (paying) listener.onDeviceStatus(STATUS_PROCESSING);
		listener.onDeviceError(ERROR_TIMEOUT);
	}
}
