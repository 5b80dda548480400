/*
 * Turns the reply to the verification-code request into handler2 messages for the register screen:
 * a ret of success sends what 1, and a ret of failed or an empty body sends what 2. Start, finish
 * and failure are only logged.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.net.http.RequestCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeCallback extends RequestCallback {
	final Edj_RegisterActivity activity;

        SmsCodeCallback(Edj_RegisterActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
		DebugLog.log("开始");
		super.onStart();
	}

	public void onFinish() {
		DebugLog.log("完成");
		super.onFinish();
	}

	public void onSuccess(String response) {
		if (!CommonUtil.isEmpty(response)) {
			try {
				// A body that is not JSON, or any other ret value, sends nothing.
				String ret = new JSONObject(response).optString("ret");
				if ("success".equals(ret)) {
					Message msg = this.activity.handler2.obtainMessage();
					msg.what = 1;
					this.activity.handler2.sendMessage(msg);
				} else if ("failed".equals(ret)) {
					Message msg = this.activity.handler2.obtainMessage();
					msg.what = 2;
					this.activity.handler2.sendMessage(msg);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Message msg = this.activity.handler2.obtainMessage();
			msg.what = 2;
			this.activity.handler2.sendMessage(msg);
		}

		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	/**
	 * A transport failure only logs and sends no handler2 message, so the screen shows no
	 * code-failure toast for it.
	 */
	public void onFailure(Throwable throwable, String errorMessage) {
		DebugLog.log("失败：" + errorMessage);
		super.onFailure(throwable, errorMessage);
	}
}
