/*
 * Turns the result codes sent by LoginCallback into UI on the login screen. Code 1 enters the app
 * and closes the login screen. Codes 2, 4 and 5 show short toasts for a general failure, an
 * unknown phone and a wrong password. Code 3, a timeout, shows an alert with a single OK button
 * instead.
 */
package com.galvenix.driverhire;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 登陆handler
 */
class LoginHandler extends Handler {
	final Edj_LoginActivity activity;

	LoginHandler(Edj_LoginActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		// 登录成功
		case 1:
			// This relies on LoginCallback having set app.userInfo before sending code 1; the
			// print below reads it directly.
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			System.out.println(new StringBuilder(String
					.valueOf(activity.app.userInfo.getUserId())).append(":")
					.append(activity.app.userInfo.getUserName()).append(":")
					.append(activity.app.userInfo.getPhone())
					.append("========================").toString());
			activity.enterAfterLogin();
			activity.finish();
			break;
		// 登录失败
		case 2:
			Toast.makeText(activity, "登陆失败，请检查输入重新登陆",
					Toast.LENGTH_SHORT).show();
			break;
		// 超时
		case 3:
			AlertDialog.Builder builderTimeOut = new AlertDialog.Builder(
					activity);
			builderTimeOut.setTitle("提示");
			builderTimeOut.setMessage("连接超时，请重试");
			builderTimeOut.setPositiveButton("确定",
					new LoginDialogListener(this));
			builderTimeOut.show();
			break;
		// 手机号不存在
		case 4:
			Toast.makeText(activity, "手机号不存在", Toast.LENGTH_SHORT).show();
			break;
		// 密码错误
		case 5:
			Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
