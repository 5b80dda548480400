/*
 * Reports the result of a personal info submit to the activity's handler. A "success" status posts
 * 11, while an "error" status or an empty reply posts 12. Other status values, malformed JSON and
 * failed requests post nothing; failures are only logged.
 */
package com.galvenix.driverhire;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;

/**
 * 个人资料提交结果回调
 */
class PersonInfoUpdateCallback extends HttpCallback {

	final Edj_PersonInfoActivity activity;

	PersonInfoUpdateCallback(Edj_PersonInfoActivity paramEdj_PersonInfoActivity) {
		this.activity = paramEdj_PersonInfoActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
	};

	@Override
	public void onFinish() {
		super.onFinish();
	};

	// 成功
	@Override
	public void onSuccess(String response) {
		try {
			// An empty reply is treated as an error result (12) and is not parsed at all.
			if (!CommonUtil.isEmpty(response)) {
				JSONObject localJSONObject = new JSONObject(response);
				String str = localJSONObject.optString("ret");
				if ("success".equals(str)) {
					Message message = this.activity.handler.obtainMessage();
					message.what = 11;
					this.activity.handler.sendMessage(message);
				} else if ("error".equals(str)) {
					Message message = this.activity.handler.obtainMessage();
					message.what = 12;
					this.activity.handler.sendMessage(message);
				}
			} else {
				Message message = this.activity.handler.obtainMessage();
				message.what = 12;
				this.activity.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	// 失败
	@Override
	public void onFailure(Throwable paramThrowable, String paramString) {
		DebugLog.log("失败：" + paramString);
		super.onFailure(paramThrowable, paramString);
	}
}
