/*
 * Shows the outcome of verification-code and registration requests on the register screen. Before
 * the switch, every message removes activity.runnable from activity.handler, so once any result
 * arrives a still-pending timeout task posted there is not run. Codes 1 and 2 report code sending,
 * 3 completes registration, 4 shows a timeout alert, and 5 to 7 report rejections.
 */
package com.galvenix.driverhire;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

class RegisterHandler extends Handler {
	final Edj_RegisterActivity activity;

        RegisterHandler(Edj_RegisterActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		this.activity.handler.removeCallbacks(this.activity.runnable);
		switch (message.what) {
		default:
			return;
		case 1:
			CommonUtil.showShortToast("已发送验证码", this.activity);
			return;
		case 2:
			CommonUtil.showShortToast("发送验证码失败", this.activity);
			return;
		case 3:
			// The phone and password are saved as shb_user_name and shb_user_passwd before the
			// login screen opens, and this screen finishes so Back skips it.
			PrefsUtil.putString("shb_user_data", "shb_user_name",this.activity.phone);
			PrefsUtil.putString("shb_user_data", "shb_user_passwd",this.activity.password);
			CommonUtil.showShortToast("注册成功", this.activity);
			Intent intent = new Intent(this.activity,Edj_LoginActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
			return;
		case 4:
			// Code 4 is what RegisterTimeoutTask sends; the alert's only button cancels it through
			// RegisterDialogCancelListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("提示");
			builder.setMessage("连接超时，请重试");
			builder.setPositiveButton("确定",new RegisterDialogCancelListener(this));
			builder.show();
			return;
		case 5:
			CommonUtil.showShortToast("号码不存在", this.activity);
			return;
		case 6:
			CommonUtil.showShortToast("用户已存在", this.activity);
			return;
		case 7:
			CommonUtil.showShortToast("验证失败", this.activity);
		}
	}
}
