/*
 * Handles the reply to a personal info submit and shows a loading dialog while the request runs. A
 * "success" status takes the "content" field as the new photo path on the app's userInfo and posts
 * message 41. Any other status, or a failed request, posts message 42.
 */
package com.galvenix.driverhire;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.CommonUtil.LogUtil;
import com.galvenix.dialog.LoadingDialog;

/**
 * 个人信息保存
 */
class PersonInfoSaveCallback extends HttpCallback {
	final Edj_PersonInfoActivity activity;

	PersonInfoSaveCallback(Edj_PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		LoadingDialog.show(activity, "提交中...");
		DebugLog.log("开始");
		super.onStart();
	};

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		LoadingDialog.dismiss(activity);
		super.onFinish();
	};

	// 成功
	@Override
	public void onSuccess(String response) {
		LoadingDialog.dismiss(activity);
		try {
			LogUtil.logInfo(response);
			JSONObject jsonObject = new JSONObject(response);
			String str = jsonObject.optString("ret");
			if ("success".equals(str)) {
				Message message = activity.handler.obtainMessage();
				message.what = 41;
				String content = jsonObject.optString("content");
				// The photo path is set before the message is sent, so the handler sees the
				// updated userInfo. A missing "content" field gives an empty string, because
				// optString defaults to "".
				activity.app.userInfo.setPhotoPath(content);
				activity.handler.sendMessage(message);
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 42;
				activity.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			// Malformed JSON is printed, and neither 41 nor 42 is sent.
			e.printStackTrace();
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	// 失败
	@Override
	public void onFailure(Throwable paramThrowable, String paramString) {
		Message message = activity.handler.obtainMessage();
		message.what = 42;
		activity.handler.sendMessage(message);
		DebugLog.log("失败：" + paramString);
		super.onFailure(paramThrowable, paramString);
	}

}
