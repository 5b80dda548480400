/*
 * Validates the login form and starts the login. Both fields must be non-empty and the name must
 * pass the phone number check; otherwise a toast explains which rule failed.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;

/**
 * 登录按钮点击监听类
 */
class LoginClickListener implements View.OnClickListener{

	final SHB_New_LoginActivity activity;
	LoginClickListener(SHB_New_LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	
		// The typed values are kept in savedName and savedPassword, which the login callback later
		// writes to preferences.
		activity.savedName = activity.phoneEdit.getText().toString();
		activity.savedPassword = activity.passwordEdit.getText().toString();
		if (activity.savedName != null && !activity.savedName.equals("") && activity.savedPassword != null
				&& !activity.savedPassword.equals("")) {
			if (!CommonUtil.isPhoneNumber(activity.savedName)) {
				Toast.makeText(activity,"手机号码格式错误",Toast.LENGTH_LONG).show();
				return;
			}
			EdjApp app = EdjApp.getInstance();
			app.refreshInterval = 0;
			activity.login(activity.savedName, activity.savedPassword); // 调用登陆函数
			CommonUtil.hideSoftInput(activity, activity);
		} else {
			Toast.makeText(activity,"用户名或密码不能为空",Toast.LENGTH_LONG).show();
		}
	
	}

}
