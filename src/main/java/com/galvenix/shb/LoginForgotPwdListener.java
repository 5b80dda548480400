/*
 * Opens the update-password screen from the login screen's forgot-password button, leaving the
 * login screen in the back stack.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码按钮点击监听类
 */
class LoginForgotPwdListener implements View.OnClickListener{
	
	final SHB_New_LoginActivity activity;
	
	LoginForgotPwdListener(SHB_New_LoginActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				SHB_UpdatePwdActivity.class);
		activity.startActivity(intent);
	}
}
