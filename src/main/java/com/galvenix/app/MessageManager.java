package com.galvenix.app;

import android.app.Activity;
import android.os.Handler;

import com.galvenix.calllog.DebugLog;

/**
 * 消息管理器：页面的 Handler 把收到的消息码交给它处理。
 */
public class MessageManager {
	final Activity activity;
	final Handler handler;

	public MessageManager(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void handle(int what) {
		DebugLog.log(activity.getClass().getSimpleName() + " message:" + what);
	}
}
