/*
 * Handles the reply to the password change request, with a loading dialog spanning the request.
 * The reply's ret selects the code sent to the update screen's handler2: 3 for success, 4 for
 * error or an empty body, and 5 for "failed is error". UpdatePwdHandler shows 5 as a wrong
 * verification code.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.net.http.RequestCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePwdCallback extends RequestCallback {
	final Edj_UpdatePwdActivity activity;

        UpdatePwdCallback(Edj_UpdatePwdActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
		DebugLog.log("开始");
		LoadingDialog.show(this.activity, "正在修改中.......");
		super.onStart();
	}

	public void onFinish() {
		DebugLog.log("完成");
		LoadingDialog.dismiss(this.activity);
		super.onFinish();
	}

	@Override
	public void onSuccess(String response) {
		if (!CommonUtil.isEmpty(response)) {
			try {
				// Matching is exact, so the reply has to carry the whole string "failed is error"
				// to produce code 5.
				String ret = new JSONObject(response).optString("ret");
				if ("success".equals(ret)) {
					Message message = UpdatePwdCallback.this.activity.handler2
							.obtainMessage();
					message.what = 3;
					UpdatePwdCallback.this.activity.handler2
							.sendMessage(message);
				} else if ("error".equals(ret)) {
					Message message = UpdatePwdCallback.this.activity.handler2
							.obtainMessage();
					message.what = 4;
					UpdatePwdCallback.this.activity.handler2
							.sendMessage(message);
				} else if ("failed is error".equals(ret)) {
					Message message = UpdatePwdCallback.this.activity.handler2
							.obtainMessage();
					message.what = 5;
					UpdatePwdCallback.this.activity.handler2
							.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Message message = UpdatePwdCallback.this.activity.handler2
					.obtainMessage();
			message.what = 4;
			UpdatePwdCallback.this.activity.handler2.sendMessage(message);
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable throwable, String errorMessage) {
		DebugLog.log("失败：" + errorMessage);
		super.onFailure(throwable, errorMessage);
	}
}
