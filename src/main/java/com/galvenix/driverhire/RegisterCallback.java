/*
 * Maps the registration reply to messages for the register screen. A loading dialog spans the
 * request. The JSON ret field selects the code sent to handler2: 3 for success, 5 for nullph, 6
 * for existph and 7 for errorcd. Transport failures are only logged.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.net.http.RequestCallback;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback extends RequestCallback {
	final Edj_RegisterActivity activity;

        RegisterCallback(Edj_RegisterActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
		LoadingDialog.show(this.activity, "正在注册中.......");
		DebugLog.log("开始");
		super.onStart();
	}

	public void onFinish() {
		DebugLog.log("完成");
		LoadingDialog.dismiss(this.activity);
		super.onFinish();
	}

	public void onSuccess(String response) {
		try {
			// The body is parsed without an emptiness check, so a body that is not a JSON object
			// ends in the catch and sends nothing.
			String ret = new JSONObject(response).optString("ret");
			// An empty or missing ret, or a value outside the four listed, sends no message,
			// leaving only the dismissed dialog as feedback.
			if (!CommonUtil.isEmpty(ret)) {
				if ("success".equals(ret)) {
					Message msg = this.activity.handler2.obtainMessage();
					msg.what = 3;
					this.activity.handler2.sendMessage(msg);
				} else if ("nullph".equals(ret)) {
					Message msgnullph = this.activity.handler2.obtainMessage();
					msgnullph.what = 5;
					this.activity.handler2.sendMessage(msgnullph);
				} else if ("existph".equals(ret)) {
					Message msgexistph = this.activity.handler2.obtainMessage();
					msgexistph.what = 6;
					this.activity.handler2.sendMessage(msgexistph);
				} else if ("errorcd".equals(ret)) {
					Message msgerrorcd = this.activity.handler2.obtainMessage();
					msgerrorcd.what = 7;
					this.activity.handler2.sendMessage(msgerrorcd);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	public void onFailure(Throwable throwable, String errorMessage) {
		DebugLog.log("失败：" + errorMessage);
		super.onFailure(throwable, errorMessage);
	}
}
