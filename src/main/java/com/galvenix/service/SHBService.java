/*
 * Background service that registers one message receiver in whichever lifecycle callback runs
 * first. On its first start it also submits a ServiceMonitor to the shared thread pool. The
 * running flag is the only link to that task. onDestroy clears the flag, which ends the monitor's
 * loop, and then unregisters the receiver.
 */
package com.galvenix.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.galvenix.calllog.CommonUtil;

/**
 * 后台服务，注册消息广播接收器并在启动时提交监视任务。
 */
public class SHBService extends Service {

	public static int maxRetries = 9;

	public static int startCount = 0;

	public static long checkIntervalMs = 600000;

	/** 接收消息广播的对象。 */
	private MsgReceiver msgReceiver;

	/**
	 * Read by ServiceMonitor on a pool thread; only onDestroy sets it to false.
	 */
	boolean running = true;

	/** 本服务的监视任务，只启动一个。 */
	private ServiceMonitor monitor;

	/** 返回为LocalBinder对象。 */
	private final IBinder binder = new LocalBinder();

	/** 绑定时返回的Binder。 */
	public class LocalBinder extends Binder {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// onBind, onRebind, onCreate and onStart all carry this same block, and the null check
		// makes the registration happen only once among them.
		if(msgReceiver == null) {
			msgReceiver = new MsgReceiver();

			IntentFilter filter = new IntentFilter();
			filter.addAction(MsgReceiver.ACTION_SEND);

			registerReceiver(msgReceiver, filter);
		}
		return binder;
	}

	@Override
	public void onRebind(Intent intent) {
		if(msgReceiver == null) {
			msgReceiver = new MsgReceiver();

			IntentFilter filter = new IntentFilter();
			filter.addAction(MsgReceiver.ACTION_SEND);

			registerReceiver(msgReceiver, filter);
		}
		super.onRebind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(msgReceiver == null) {
			msgReceiver = new MsgReceiver();

			IntentFilter filter = new IntentFilter();
			filter.addAction(MsgReceiver.ACTION_SEND);

			registerReceiver(msgReceiver, filter);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(msgReceiver == null) {
			msgReceiver = new MsgReceiver();

			IntentFilter filter = new IntentFilter();
			filter.addAction(MsgReceiver.ACTION_SEND);

			registerReceiver(msgReceiver, filter);
		}

		// Only the first start submits the monitor task; it runs until onDestroy.
		if (monitor == null) {
			monitor = new ServiceMonitor(this);
			CommonUtil.threadPool.submit(monitor);
		}
	}

	@Override
	public void onDestroy() {
		running = false;
		if(msgReceiver != null) {
			unregisterReceiver(msgReceiver);
			// Cleared so the null checks in the other callbacks treat the receiver as
			// unregistered.
			msgReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * 消息广播接收器。
	 */
	private class MsgReceiver extends BroadcastReceiver {

		/** 消息广播的Action。 */
		public static final String ACTION_SEND = "com.galvenix.action.send.msg";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Comparing from the constant filters out any other action, and a null action does not
			// throw.
			if(ACTION_SEND.equals(intent.getAction())) {

				String msg = intent.getStringExtra("alarm");
			}
		}
	}
}
