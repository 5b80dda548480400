/*
 * Switches from login to registration; finish() only marks the activity to close, so starting the
 * next screen afterwards still works.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

/**
 * 注册按钮点击监听类
 */
class LoginRegisterListener implements View.OnClickListener{
	
	final SHB_New_LoginActivity activity;
	
	LoginRegisterListener(SHB_New_LoginActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
		Intent intent = new Intent(activity,SHB_New_RegisterActivity.class);
		activity.startActivity(intent);
	}
}
