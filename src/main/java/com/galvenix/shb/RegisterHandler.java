/*
 * Turns register screen codes into feedback. Codes 1 and 2 report the SMS send result, and 3 saves
 * the entered mobile and password under "shb_user_data" and moves to the login screen. Codes 5, 6
 * and 7 toast server refusals, and 4 shows a timeout alert.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

class RegisterHandler extends Handler{

	final SHB_New_RegisterActivity activity;

	RegisterHandler(SHB_New_RegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Every incoming code, including 4 itself, first removes mRunnable from mHandler.
		activity.mHandler.removeCallbacks(activity.mRunnable);
		switch (msg.what) {
		case 1:
			CommonUtil.showShortToast("已发送", activity);
			break;
		case 2:
			CommonUtil.showShortToast("发送失败", activity);
			break;
		case 3:
			// Uses the same preference keys that a successful login writes.
			PrefsUtil.putString("shb_user_data", "shb_user_name", activity.mobile);
			PrefsUtil.putString("shb_user_data", "shb_user_passwd", activity.pwd);
			CommonUtil.showShortToast("注册成功", activity);
			
			Intent intent = new Intent(activity, SHB_New_LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 7:
			CommonUtil.showShortToast("验证失败", activity);
			break;
		case 5:
			CommonUtil.showShortToast("号码不存在", activity);
			break;
		case 6:
			CommonUtil.showShortToast("用户已存在", activity);
			break;
		case 4:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("连接超时，请重试");
			builder.setPositiveButton("确定", new RegisterDialogCancelListener(this));
			builder.show();
			break;
		}
	}
}
