/*
 * Shows the results of code and password change requests on the update screen. Codes 1 and 2
 * report code sending. Code 3 sends a successful change to the init or login screen depending on
 * login state. Codes 4 and 5 report a failure or a wrong code, and 7 shows a timeout alert.
 */
package com.galvenix.driverhire;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

class UpdatePwdHandler extends Handler {
	final Edj_UpdatePwdActivity activity;

        UpdatePwdHandler(Edj_UpdatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Runs before the switch for every code, so any reply stops a still-pending
		// activity.runnable on activity.handler from firing.
		this.activity.handler.removeCallbacks(this.activity.runnable);
		switch (message.what) {
		case 1:
			CommonUtil.showShortToast("已发送", this.activity);
			break;
		case 2:
			CommonUtil.showShortToast("发送失败", this.activity);
			break;
		case 3:
			// The toast uses the application context, so it outlives the activity finished below.
			CommonUtil.showShortToast("修改成功" , this.activity.getApplicationContext());
			if (UpdatePwdHandler.this.activity.app.loggedIn) {
				Intent intent = new Intent(UpdatePwdHandler.this.activity,Edj_InitActivity.class);
				UpdatePwdHandler.this.activity.startActivity(intent);
				UpdatePwdHandler.this.activity.finish();
			} else {
				Intent intent = new Intent(UpdatePwdHandler.this.activity,Edj_LoginActivity.class);
				UpdatePwdHandler.this.activity.startActivity(intent);
				UpdatePwdHandler.this.activity.finish();
			}
			UpdatePwdHandler.this.activity.finish();
			break;
		case 4:
			CommonUtil.showShortToast("修改失败" , this.activity.getApplicationContext());
			break;
		case 5:
			CommonUtil.showShortToast("验证码错误 " , this.activity.getApplicationContext());
			break;
		// Code 7 is what UpdatePwdTimeoutTask sends; 6 and any other code are ignored.
		case 7:
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("提示");
			builder.setMessage("连接超时，请重试");
			builder.setPositiveButton("确定", new UpdatePwdDialogCancelListener(this));
			builder.show();
		}
	}
}
