/*
 * Base class for the app's screens. onCreate registers the activity with EdjApp, builds a
 * MessageManager on this activity's handler and hides the title bar. It then calls the subclass
 * hooks getIntentData, initView and initData, in that order. While the screen is started it holds
 * a connectivity receiver, and after resuming it also holds a receiver for the
 * "com.galvenix.get.isys" action. Umeng analytics are reported on resume and pause. MemberApi
 * requests tagged with this activity are cancelled on pause and on destroy, and getLoginInfo logs
 * in with stored credentials.
 */
package com.galvenix.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.app.MessageManager;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.MemberApi;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.TreeMap;

public abstract class BaseActivity extends Activity {
	public EdjApp app;
	public Activity context;
	public Intent recordServerIntent;
	/**
	 * 消息管理器
	 */
	public MessageManager unRegisterManager;
	private VerUpReceiver verUpReceiver;
	/**
	 * 网络监测广播接收器
	 */
	private NetCheckReceiver netCheckReceiver;

	/**
	 * Created by a field initializer, so it already exists when onCreate hands it to the
	 * MessageManager.
	 */
	Handler mhandler = new ActivityHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The activity is added to EdjApp before super.onCreate, and onDestroy removes it again.
		EdjApp.addActivity(this);
		unRegisterManager = new MessageManager(this, mhandler);
		super.onCreate(savedInstanceState);
		// This must run before any setContentView call. Subclasses set their layout in initView,
		// which is only called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (EdjApp) getApplication();
		context = BaseActivity.this;
		if (CommonUtil.isDebug) {
			MobclickAgent.setDebugMode(true);
		}
		// The order matters. CardPayActivity, for example, reads intent extras in getIntentData
		// that its initView then uses, so swapping these calls would leave those fields unset.
		getIntentData();
		initView();
		initData();
	}

	/**
	 * 获取意图数据
	 */
	protected abstract void getIntentData();

	/**
	 * 构造页面布局
	 */
	protected abstract void initView();

	/**
	 * 构造页面数据
	 */
	protected abstract void initData();

	@Override
	protected void onDestroy() {
		EdjApp.removeActivity(this);
		// Cancels HTTP requests issued with this activity as their context. onPause does the same,
		// so requests do not outlive the visible screen.
		MemberApi.getClient().cancelRequests(BaseActivity.this, true);
		// Both unregister helpers check for null first, so calling them after onStop has already
		// removed the connectivity receiver does nothing.
		unregistReceiver();
		unregisterCheckReceiver();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MemberApi.getClient().cancelRequests(BaseActivity.this, true);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// The receiver is also registered in onStart. The null check in registerNetCheckReceiver
		// turns this second call into a no-op, so at most one receiver is registered at a time.
		registerNetCheckReceiver();
		registReceiver();
		super.onResume();
		MobclickAgent.onResume(this);

	}

	/**
	 * 注册监听网络的广播
	 * 
	 */
	public void registerNetCheckReceiver() {
		// The field also works as a "registered" flag: non-null means registered, and
		// unregisterCheckReceiver resets it to null.
		if (netCheckReceiver == null) {
			netCheckReceiver = new NetCheckReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			// A second, app-defined action shares this receiver; its message text travels in an
			// intent extra.
			filter.addAction("sports_message");
			registerReceiver(netCheckReceiver, filter);
		}
	}

	@Override
	protected void onStart() {
		registerNetCheckReceiver();
		super.onStart();

	}

	@Override
	protected void onStop() {
		// Paired with the registration in onStart. After this, the next onStart creates and
		// registers a fresh receiver.
		unregisterCheckReceiver();
		super.onStop();

	}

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
				DebugLog.log("CONNECTIVITY_CHANGE_ACTION--------------------------");
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager != null) {
					// A null active network means no connection, so the user sees the net_err
					// toast. Otherwise CallLogManager.prepare runs on every connectivity change
					// that has an active network.
					if (connectivityManager.getActiveNetworkInfo() == null) {
						Toast.makeText(BaseActivity.this, R.string.net_err, Toast.LENGTH_SHORT).show();
					} else {
						CallLogManager.prepare();
					}
				}
			} else if (intent.getAction().equals("sports_message")) {
				// For the custom action, the toast shows the "sports_mag" extra.
				String str = intent.getStringExtra("sports_mag");
				Toast.makeText(BaseActivity.this, str, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private class VerUpReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.galvenix.get.isys".equals(intent.getAction())) {

			}
		}

	};

	/**
	 * 获取服务区数据
	 * 
	 */
	private void checkCityYs(String region) {
		com.galvenix.net.http.RequestParams params = new com.galvenix.net.http.RequestParams();
		params.put("city", CommonUtil.stripRegionSuffix(app.defaultCity));
		MemberApi.getPersonByGroup(params, checkysAsyncHttpResponseHandler);
	}

	/**
	 * 注册消息广播
	 */
	private void registReceiver() {
		// Registered on every resume but only removed in onDestroy, so the null check keeps
		// repeated resumes from registering a second instance.
		if (verUpReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.galvenix.get.isys");
			verUpReceiver = new VerUpReceiver();
			registerReceiver(verUpReceiver, filter);
		}
	}

	private void unregistReceiver() {
		if (verUpReceiver != null) {
			unregisterReceiver(verUpReceiver);
			verUpReceiver = null;
		}
	}

	/** 查询服务区数据 */
	com.galvenix.net.http.HttpCallback checkysAsyncHttpResponseHandler = new MaidCheckCallback(this);

	public void copyfile() {
	}

	/** 服务器登录 */
	com.galvenix.net.http.HttpCallback loginAsyncHttpResponseHandler = new LoginCallback(this);

	/** 登录 方法 */
	public void getLoginInfo() {
		// Both credentials are read from the "shb_user_data" preference store.
		String userName = PrefsUtil.getString2("shb_user_data", "shb_user_name");
		String userPassword = PrefsUtil.getString2("shb_user_data", "shb_user_passwd");
		// The request is sent only when both values are non-empty. Otherwise nothing is sent and
		// loginAsyncHttpResponseHandler is never called.
		if (!CommonUtil.isEmpty(userName) && !CommonUtil.isEmpty(userPassword)) {
			// A TreeMap keeps its keys in natural order, so "pass" comes before "phone" when the
			// map is passed to encryptParams.
			TreeMap<Object, Object> map = new TreeMap<Object, Object>();
			map.put("phone", userName);
			map.put("pass", userPassword);
			com.galvenix.net.http.RequestParams rp = CommonUtil.encryptParams(map);
			ServerApi.login(this, rp, loginAsyncHttpResponseHandler);
		}
	}

}
