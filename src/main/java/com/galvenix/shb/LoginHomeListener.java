/*
 * Leaves the login screen for the home screen and finishes the login activity, so pressing back
 * does not return to it.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

/**
 * 首页按钮点击监听器
 */
class LoginHomeListener implements View.OnClickListener{
	
	final SHB_New_LoginActivity activity;
	
	LoginHomeListener(SHB_New_LoginActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 点击事件，进入首页
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,NewHomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
