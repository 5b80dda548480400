/*
 * Loads the member profile for the personal info screen. On a "success" reply that has a "map"
 * object, it parses that object and replaces the app's userInfo. It sends no message and touches
 * no view, so any other reply or a failed request leaves userInfo as it was. Parse exceptions are
 * printed and swallowed.
 */
package com.galvenix.driverhire;

import org.json.JSONObject;

import com.galvenix.api.model.MemberParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;

/**
 * 个人资料callback
 */
class PersonInfoCallback extends HttpCallback {
	final Edj_PersonInfoActivity activity;

	PersonInfoCallback(Edj_PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		super.onStart();
	};

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		super.onFinish();
	};

	// 成功
	@Override
	public void onSuccess(String response) {
		try {
			if (response != null) {
				JSONObject localJSONObject = new JSONObject(response);
				String ret = localJSONObject.optString("ret");
				MemberParser memberParser = new MemberParser();
				if ("success".equals(ret)) {
					JSONObject jsonMap = localJSONObject.optJSONObject("map");
					if (jsonMap != null) {
						activity.app.userInfo = memberParser.parse(jsonMap);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	// 失败
	@Override
	public void onFailure(Throwable paramThrowable, String paramString) {
		super.onFailure(paramThrowable, paramString);
	}
}
