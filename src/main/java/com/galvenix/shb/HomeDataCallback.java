/*
 * Handles the HTTP reply for the home screen's member data. If ret is "success" and a map object
 * is present, it parses the map into the app's userInfo and posts message 1 to the home activity's
 * handler. A null body or a network failure posts message 2. Every callback writes a debug log
 * entry and then calls the base implementation.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONObject;

import com.galvenix.api.model.MemberParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;

class HomeDataCallback extends HttpCallback {

	final NewHomeActivity	activity;

	HomeDataCallback(NewHomeActivity activity) {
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
	public void onSuccess(String result) {
		try {
			// A non-null body whose ret is not "success", or that has no map, posts no message at
			// all.
			if (result != null) {
				JSONObject json = new JSONObject(result);
				String ret = json.optString("ret");
				MemberParser memberParser = new MemberParser();
				if ("success".equals(ret)) {
					json = json.optJSONObject("map");
					if (json != null) {
						this.activity.app.userInfo = memberParser.parse((JSONObject) json);
						Message msg = this.activity.handler.obtainMessage();
						((Message) msg).what = 1;
						this.activity.handler.sendMessage((Message) msg);
					}
				}
			} else {
				Message msg = this.activity.handler.obtainMessage();
				((Message) msg).what = 2;
				this.activity.handler.sendMessage((Message) msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.log("成功：" + result);
		super.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Message message = this.activity.handler.obtainMessage();
		message.what = 2;
		this.activity.handler.sendMessage(message);
		DebugLog.log("失败：" + strMsg);
		super.onFailure(t, strMsg);
	}

}
