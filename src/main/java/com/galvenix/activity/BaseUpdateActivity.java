/*
 * Base class for screens that reload app data when they resume. Each resume registers a receiver
 * for the "com.djb.get.hotel" broadcast. Depending on CommonUtil.mode, it then calls
 * DataLoader.load while a particular EdjApp field is still empty. Debug builds log each lifecycle
 * step. All of BaseActivity's behaviour still runs through the super calls.
 */
package com.galvenix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.MemberApi;
import com.galvenix.loader.DataLoader;

public abstract class BaseUpdateActivity extends BaseActivity {
	public EdjApp application;
	private VersionUpdateReceiver hotelReceiver;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Refers to the same object as BaseActivity's app field, since both are cast from
		// getApplication().
		application = (EdjApp) getApplication();
	}


	@Override
	protected void onPause() {
		if (CommonUtil.isDebug)
			Log.i("BaseActivity", "onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		if (CommonUtil.isDebug)
			Log.i("BaseActivity", "onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		if (CommonUtil.isDebug)
			Log.i("BaseActivity", "onResume");
		// The null check inside means repeated resumes register only once. Removal happens only in
		// onDestroy.
		registHotelReceiver();
		// Mode 1 is handled before the switch. When push and vibrate are both off, vibrateEnabled
		// is set to true before loading, so later resumes skip the load while that flag stays
		// true.
		if (CommonUtil.mode == 1) {
			if (!EdjApp.getInstance().pushEnabled && !EdjApp.getInstance().vibrateEnabled) {
				EdjApp.getInstance().vibrateEnabled = true;
				DataLoader.load(this, true);
			}
		} else {
			// For the other modes, the field checked depends on the mode: 0 is driverName, 2 is
			// carModel, 3 is vehicleType and 4 is plateNumber. The load runs only while that field
			// is empty, and any other mode value loads nothing.
			switch (CommonUtil.mode) {
			case 0:
				if (CommonUtil.isEmpty(EdjApp.getInstance().driverName)) {
					DataLoader.load(this, true);
				}
				break;
			case 1:
				if (CommonUtil.isEmpty(EdjApp.getInstance().region)) {
					DataLoader.load(this, true);
				}
				break;
			case 2:
				if (CommonUtil.isEmpty(EdjApp.getInstance().carModel)) {
					DataLoader.load(this, true);
				}
				break;
			case 3:
				if (CommonUtil.isEmpty(EdjApp.getInstance().vehicleType)) {
					DataLoader.load(this, true);
				}
				break;
			case 4:
				if (CommonUtil.isEmpty(EdjApp.getInstance().plateNumber)) {
					DataLoader.load(this, true);
				}
				break;
			}
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		if (CommonUtil.isDebug)
			Log.i("BaseActivity", "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (CommonUtil.isDebug)
			Log.i("BaseActivity", "onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtil.isDebug)
			Log.i("BaseActivity", "onDestroy");
		// This receiver is removed before super.onDestroy, which then removes BaseActivity's own
		// receivers.
		unregistHotelReceiver();
		MemberApi.getClient().cancelRequests(BaseUpdateActivity.this, true);
		super.onDestroy();
	}

	private void registHotelReceiver() {
		if (hotelReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.djb.get.hotel");
			hotelReceiver = new VersionUpdateReceiver();
			registerReceiver(hotelReceiver, filter);
		}
	}

	private void unregistHotelReceiver() {
		if (hotelReceiver != null) {
			unregisterReceiver(hotelReceiver);
			hotelReceiver = null;
		}
	}

	private class VersionUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter registered in registHotelReceiver contains only "com.djb.get.hotel", so
			// broadcasts arriving through that registration land in the middle branch.
			if ("com.djb.version.update".equals(intent.getAction())) {
				System.out.println("getaction INTENT_ACTION_VERSION_UPDATE");
			} else if ("com.djb.get.hotel".equals(intent.getAction())) {
				System.out.println("getaction INTENT_ACTION_GET_HOTEL");
			} else if ("com.djb.up.log".equals(intent.getAction())) {
				System.out.println("getaction INTENT_ACTION_UP_LOG");
			}
		}

	};
}
