/*
 * Handles the registration request. A loading dialog is shown when the request starts and
 * dismissed when it finishes. On success, the JSON ret value is mapped to a message code for the
 * activity's timerHandler, which RegisterHandler2 acts on. RegisterTimeoutRunnable covers the case
 * where no reply arrives in time.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App异步请求返回
 *
 */
class RegisterRequestCallback extends HttpCallback {
	final SHB_RegisterActivity activity;

	RegisterRequestCallback(SHB_RegisterActivity activity) {
		this.activity = activity;


	}

	@Override
	public void onStart() {
		LoadingDialog.show(activity,"正在注册中.......");

		DebugLog.log("开始");
		super.onStart();
	}

	@Override
	public void onFinish() {
		DebugLog.log("完成");
		LoadingDialog.dismiss(activity);
		super.onFinish();
	}

	@Override
	public void onSuccess(String arg0) {
		try {
			JSONObject jsonObject = new JSONObject(arg0);
			String status = jsonObject.optString("ret");

			// An empty ret, or any value not matched below, sends no message, so this callback
			// leaves the pending timeout in place.
			if (!CommonUtil.isEmpty(status)) {
				// 注册成功
				if ("success".equals(status)) {

					// Mapping: success gives 3 (close the screen), failed gives 4, dup gives 5,
					// imeidup gives 8 and failedVerify gives 6. The code numbers do not follow the
					// order of the checks.
					Message message = activity.timerHandler.obtainMessage();
					message.what = 3;
					activity.timerHandler.sendMessage(message);
					// 注册失败
				} else if ("failed".equals(status)) {

					Message message = activity.timerHandler.obtainMessage();
					message.what = 4;
					activity.timerHandler.sendMessage(message);
					// 用户已存在
				} else if ("dup".equals(status)) {

					Message message = activity.timerHandler.obtainMessage();
					message.what = 5;
					activity.timerHandler.sendMessage(message);
					// 设备ID重复
				}else if ("imeidup".equals(status)) {

					Message message = activity.timerHandler.obtainMessage();
					message.what = 8;
					activity.timerHandler.sendMessage(message);
					// 验证码错误
				} else if ("failedVerify".equals(status)) {

					Message message = activity.timerHandler.obtainMessage();
					message.what = 6;
					activity.timerHandler.sendMessage(message);
				}
			}
		} catch (JSONException e) {
			// Malformed JSON also sends no message; only the stack trace is printed.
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
