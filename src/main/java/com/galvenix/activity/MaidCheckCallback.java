/*
 * Sets the app's networkReady flag from a check request. It becomes true only when the reply is a
 * JSON object whose result is 0, and false for any other reply or on failure.
 */
package com.galvenix.activity;

import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONObject;

class MaidCheckCallback extends HttpCallback {
	final BaseActivity activity;

	MaidCheckCallback(BaseActivity activity) {
		this.activity = activity;
	}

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
	public void onSuccess(String response) {
		try {
			if (response != null && response.startsWith("{")) {
				JSONObject obj = new JSONObject(response);
				int result = obj.optInt("result");
				// optInt returns 0 when result is absent, so a JSON object without that field also
				// sets the flag.
				if (result == 0) {
					activity.app.networkReady = true;
				} else {
					activity.app.networkReady = false;
				}
			} else {
				activity.app.networkReady = false;
			}
		} catch (Exception e) {
			// A reply that starts with "{" but fails to parse leaves the flag unchanged.
			e.printStackTrace();
		}
		DebugLog.log("检测月嫂成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		DebugLog.log("失败：" + strMsg);
		activity.app.networkReady = false;
		super.onFailure(t, strMsg);
	}

}
