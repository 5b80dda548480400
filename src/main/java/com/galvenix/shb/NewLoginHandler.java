/*
 * Turns login message codes into feedback on the login screen. Code 1 toasts success, prints the
 * user's id, phone and name, goes to the target screen and closes login. Code 2 toasts a generic
 * failure, 3 shows a timeout alert, and 4 and 5 toast a missing phone or a wrong password.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NewLoginHandler extends Handler { // 处理登录消息
	final SHB_New_LoginActivity activity;
	NewLoginHandler(SHB_New_LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AlertDialog.Builder builder;
		switch (msg.what) {
		case 1:
			Toast.makeText(activity,"登录成功",Toast.LENGTH_SHORT).show();
			// Requires app.userInfo to be set, as the login callback does before it sends code 1.
			System.out.println(activity.app.userInfo.getUserId()+":"+activity.app.userInfo.getPhone()+":"+activity.app.userInfo.getName()+"========================");
			activity.jumpToTarget();
			activity.finish();
			break;

		case 2:
			Toast.makeText(activity,"登陆失败，请检查输入重新登陆",Toast.LENGTH_SHORT).show();
			break;
		case 3:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("连接超时，请重试");
			builder.setPositiveButton("确定", new LoginRetryDialogListener(this));
			builder.show();
			break;
		case 4:
			Toast.makeText(activity,"手机号不存在",Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(activity,"密码错误",Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
