package com.galvenix.net.http;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 请求回调：android-async-http 的 AsyncHttpResponseHandler（onStart、onSuccess(String)、onFailure(Throwable, String)、onFinish）。
 * 库只弱引用回调，所以请求进行中的回调留在 pending 里，直到结束消息处理完。
 */
public class HttpCallback extends AsyncHttpResponseHandler {
	private static final Set<HttpCallback> pending = Collections.synchronizedSet(new HashSet<HttpCallback>());

	@Override
	protected void sendMessage(Message msg) {
		pending.add(this);
		super.sendMessage(msg);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == FINISH_MESSAGE) {
			pending.remove(this);
		}
	}
}
