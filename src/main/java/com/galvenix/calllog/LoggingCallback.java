package com.galvenix.calllog;

import com.galvenix.net.http.HttpCallback;

/**
 * Logs each HTTP callback in debug builds, then hands it on to the base class.
 */
class LoggingCallback extends HttpCallback {
	
	@Override
	public void onStart() {
		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		super.onFinish();
	}

	@Override
	public void onSuccess(String result) {
		DebugLog.log("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable t, String body) {
		DebugLog.log("失败：" + body);
		super.onFailure(t, body);
	}
}
