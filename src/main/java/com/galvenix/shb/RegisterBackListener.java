/*
 * Back button of the registration screen: finishing the activity returns to the previous screen.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 注册页返回按钮的点击
 */
class RegisterBackListener implements View.OnClickListener {

	final SHB_RegisterActivity activity;

	RegisterBackListener(SHB_RegisterActivity activity) {
		this.activity = activity;
	}

	//点击返回之前的画面
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
