/*
 * Handles the reply to the SMS verification code request and reports the outcome to the activity's
 * timerHandler. Message 1 is sent when ret is "success", and message 2 when ret is "failed" or the
 * body is empty. RegisterHandler2 turns these into "sent" and "send failed" toasts.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号码验证码请求返回
 */
class RegisterCheckCallback extends HttpCallback {

	final SHB_RegisterActivity activity;
	RegisterCheckCallback(SHB_RegisterActivity activity) {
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
	public void onSuccess(String arg0) {
		try {
			if (!CommonUtil.isEmpty(arg0)) {
				JSONObject jsonObject = new JSONObject(arg0);
				String optString = jsonObject.optString("ret");

				// Any other ret value sends no message, so the user sees no toast and nothing here
				// cancels the pending timeout.
				if ("success".equals(optString)) {
					Message message = this.activity.timerHandler.obtainMessage();
					message.what = 1;
					this.activity.timerHandler.sendMessage(message);

				} else if ("failed".equals(optString)) {
					Message message = this.activity.timerHandler.obtainMessage();
					message.what = 2;
					this.activity.timerHandler.sendMessage(message);
				}
			} else {
				// 请求异常
				Message message = this.activity.timerHandler.obtainMessage();
				message.what = 2;
				this.activity.timerHandler.sendMessage(message);
			}
		} catch (JSONException e) {
			// Malformed JSON is only printed and sends no message; the log and base call below
			// still run.
			e.printStackTrace();
		}

		DebugLog.log("成功：" + arg0);
		super.onSuccess(arg0);
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		DebugLog.log("失败：" + arg1);
		super.onFailure(arg0, arg1);
	}

}
