/*
 * Base for activities that use location. On creation it starts the shared LocationHelper unless
 * the helper's started flag is already set, and only when locationMode and locationType are both
 * 0. A broadcast receiver is registered on resume and removed on pause. The other lifecycle
 * callbacks only log in debug mode before passing on to the superclass.
 */
package com.galvenix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.location.LocationHelper;

/**
 * 如果要实现地位功能的activity需要继承此类。此类中定位的接口已经实现。
 * 
 */
public class LocationBaseActivity extends BaseActivity {

	private HotelBroadcastReceiver hotelReceiver;
	public EdjApp edjApp;

	private Handler handler = new LocationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		edjApp = (EdjApp) getApplication();

		// If either mode value is nonzero, the helper stays unstarted and started stays false, so
		// a later activity checks again.
		if (!LocationHelper.getInstance(edjApp).started) {
			if (EdjApp.getInstance().locationMode == 0
					&& EdjApp.getInstance().locationType == 0) {
				LocationHelper.getInstance(edjApp).init();
				LocationHelper.getInstance(edjApp).setLocationListener(
						new LocationCallback(this));
				LocationHelper.getInstance(edjApp).start();
				LocationHelper.getInstance(edjApp).started = true;
			}
		}
	}

	@Override
	protected void onPause() {
		if (CommonUtil.isDebug) {
			Log.i("LocationBaseActivity", "onPause");
		}
		// Unregistering here pairs with registering in onResume, so the receiver is not held while
		// the activity is paused.
		unregisterHotelReceiver();
		super.onPause();

	}

	@Override
	protected void onRestart() {
		if (CommonUtil.isDebug) {
			Log.i("LocationBaseActivity", "onRestart");
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		if (CommonUtil.isDebug) {
			Log.i("LocationBaseActivity", "onResume");
		}
		registerHotelReceiver();
		// Device info is refreshed on every resume, not only once at creation.
		CommonUtil.initDeviceInfo(this);
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onStart() {
		if (CommonUtil.isDebug) {
			Log.i("LocationBaseActivity", "onStart");
		}

		super.onStart();
	}

	@Override
	protected void onStop() {
		if (CommonUtil.isDebug) {
			Log.i("LocationBaseActivity", "onStop");
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtil.isDebug) {
			Log.i("LocationBaseActivity", "onDestroy");
		}

		super.onDestroy();
	}

	// 接收广播，目前不做任何处理
	private class HotelBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.djb.version.update".equals(intent.getAction())) {

			} else if ("com.djb.get.hotel".equals(intent.getAction())) {

			} else if ("com.djb.up.log".equals(intent.getAction())) {

			}
		}
	}

	/**
	 * The null check keeps a second resume without a pause from registering a second receiver.
	 */
	private void registerHotelReceiver() {
		if (hotelReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.djb.get.hotel");
			hotelReceiver = new HotelBroadcastReceiver();
			this.registerReceiver(hotelReceiver,
					filter);
		}
	}

	private void unregisterHotelReceiver() {
		if (hotelReceiver != null) {
			this.unregisterReceiver(hotelReceiver);
			// Clearing the field lets the next resume register a new receiver.
			hotelReceiver = null;
		}
	}

	/**
	 * These hooks are empty here, so a subclass that does not override them does nothing at these
	 * points.
	 */
	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void getIntentData() {

	}
}
