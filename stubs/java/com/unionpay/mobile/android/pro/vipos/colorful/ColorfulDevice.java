// Stand-in for the UnionPay plug-in: a card device on the headset jack; reports plug and unplug while started.
package com.unionpay.mobile.android.pro.vipos.colorful;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.unionpay.mobile.android.pro.vipos.api.DeviceListener;

public class ColorfulDevice extends BroadcastReceiver {
	private final Context context;
	private final DeviceListener listener;
	private boolean started;

	public ColorfulDevice(Context context, DeviceListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public boolean isPlugged() {
		return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
	}

	public void start() {
		if (!started) context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		started = true;
	}

	public void stop() {
		if (started) context.unregisterReceiver(this);
		started = false;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		if (isInitialStickyBroadcast()) return;
		if (intent.getIntExtra("state", 0) == 1) listener.onDevicePlugged();
		else listener.onDeviceUnplugged();
	}
}
