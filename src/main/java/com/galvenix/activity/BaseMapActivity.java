/*
 * Base class for map screens. It starts LocationHelper when created and keeps its own connectivity
 * receiver that listens only for CONNECTIVITY_ACTION, with no custom toast action. Because
 * registerNetCheckReceiver and unregisterCheckReceiver are overridden, the calls made from
 * BaseActivity's lifecycle methods also reach these versions and the receiver field declared here.
 * The three layout and data hooks are empty.
 */
package com.galvenix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.app.MessageManager;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.driverhire.R;
import com.galvenix.location.LocationHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseMapActivity extends BaseActivity {
	/**
	 * 消息管理器
	 */
	public MessageManager unRegisterMapManager;
	Handler mapHandler = new BaseMapHandler(this);
	public EdjApp edjApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This MessageManager is built on mapHandler. It is separate from the one
		// BaseActivity.onCreate builds on its own handler.
		unRegisterMapManager = new MessageManager(this, mapHandler);
		EdjApp.addActivity(this);
		super.onCreate(savedInstanceState);
		edjApp = (EdjApp) getApplication();
		// Location updates start as soon as the activity is created, using the application
		// instance.
		LocationHelper.getInstance(edjApp).start();
	}

	/**
	 * 注册监听网络的广播
	 * 
	 */
	public void registerNetCheckReceiver() {
		if (netCheckReceiver == null) {
			netCheckReceiver = new NetCheckReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(netCheckReceiver, filter);
		}
	}

	/**
	 * This private field is distinct from BaseActivity's field of the same name. Only the
	 * overriding methods in this class read or write it.
	 */
	private NetCheckReceiver netCheckReceiver;

	public void unregisterCheckReceiver() {
		if (netCheckReceiver != null) {
			unregisterReceiver(netCheckReceiver);
			netCheckReceiver = null;
		}
	}

	/**
	 * 监听网络连接状态的BroadcastReceiver
	 */
	class NetCheckReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager != null) {
					if (connectivityManager.getActiveNetworkInfo() == null) {
						Toast.makeText(BaseMapActivity.this, R.string.net_err, Toast.LENGTH_SHORT).show();
					} else {
						CallLogManager.prepare();
					}
				}
			}
		}
	}

	
	
	protected void onPause() {
		// super.onPause also cancels the MemberApi requests tagged with this activity.
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onStart() {
		registerNetCheckReceiver();
		super.onStart();

	}

	/**
	 * Unlike BaseActivity.onResume, this does not register the "com.galvenix.get.isys" receiver.
	 */
	protected void onResume() {
		registerNetCheckReceiver();
		// super.onResume calls registerNetCheckReceiver again, which reaches the override here and
		// finds the receiver already set. It also calls BaseActivity's private registReceiver,
		// which registers the "com.galvenix.get.isys" receiver.
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		unregisterCheckReceiver();
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// super.onDestroy calls unregisterCheckReceiver a second time, which the null check turns
		// into a no-op. It also removes the activity from EdjApp and cancels its requests.
		unregisterCheckReceiver();
		super.onDestroy();

	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}

	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

}
