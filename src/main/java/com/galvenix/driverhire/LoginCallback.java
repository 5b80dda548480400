/*
 * Runs the login request, showing a loading dialog while it is in flight and reporting the outcome
 * to the login activity's handler by message code. On success it parses the "map" object into the
 * app's userInfo and saves the entered credentials and member fields under "shb_user_data" before
 * sending code 1. The other codes are 2 for a null reply or failed request, 3 for a timeout, 4 for
 * an unknown phone and 5 for a wrong password.
 */
package com.galvenix.driverhire;

import android.os.Message;

import org.json.JSONObject;

import com.galvenix.api.model.MemberParser;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.dialog.LoadingDialog;

/**
 * 登陆回调
 */
class LoginCallback extends HttpCallback {
	final Edj_LoginActivity activity;

	// 登陆
	LoginCallback(Edj_LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DebugLog.log("开始");
		LoadingDialog.show(activity, "正在登录中.......");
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
		try {
			if (response != null) {
				JSONObject localJSONObject = new JSONObject(response);
				String ret = localJSONObject.optString("ret");
				MemberParser memberParser = new MemberParser();
				// A "success" reply without a "map" object sends no message, so the dialog closes
				// but the handler is never told.
				if ("success".equals(ret)) {
					JSONObject jsonMap = localJSONObject.optJSONObject("map");
					if (jsonMap != null) {
						// userInfo is set first because the preference writes below read it, and
						// so does the handler when code 1 arrives.
						activity.app.userInfo = memberParser.parse(jsonMap);
						PrefsUtil.putString("shb_user_data", "shb_user_name",
								activity.username);
						PrefsUtil.putString("shb_user_data", "shb_user_passwd",
								activity.password);
						// Fields are converted with String.valueOf before storing, so a null name
						// would be saved as the text "null".
						PrefsUtil.putString(
								"shb_user_data",
								"shb_user_id",
								new StringBuilder(String.valueOf(activity.app.userInfo
										.getUserId())).toString());
						PrefsUtil.putString(
								"shb_user_data",
								"shb_user_rank",
								new StringBuilder(String.valueOf(activity.app.userInfo
										.getRank())).toString());
						PrefsUtil.putString(
								"shb_user_data",
								"shb_user_mname",
								new StringBuilder(String.valueOf(activity.app.userInfo
										.getName())).toString());
						Message message = activity.handler.obtainMessage();
						message.what = 1;
						activity.handler.sendMessage(message);
					}
				} else if ("inexistencePhone".equals(ret)) {
					Message message = activity.handler.obtainMessage();
					message.what = 4;
					activity.handler.sendMessage(message);
				} else if ("errorPassWord".equals(ret)) {
					Message message = activity.handler.obtainMessage();
					message.what = 5;
					activity.handler.sendMessage(message);
				}
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 2;
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			// Exceptions from parsing or storing are printed and swallowed, leaving the handler
			// without a message.
			e.printStackTrace();
		}
		DebugLog.log("成功：" + response);
		super.onSuccess(response);
	}

	// 失败
	@Override
	public void onFailure(Throwable paramThrowable, String paramString) {
		Message message = activity.handler.obtainMessage();
		// Socket timeouts are InterruptedIOExceptions, so they become code 3 and show the timeout
		// dialog. Every other failure becomes code 2 and shows a toast.
		message.what = paramThrowable instanceof java.io.InterruptedIOException ? 3 : 2;
		activity.handler.sendMessage(message);
		DebugLog.log("失败：" + paramString);
		super.onFailure(paramThrowable, paramString);
	}
}
