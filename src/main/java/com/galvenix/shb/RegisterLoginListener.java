package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

/**
 * 注册页“登录”按钮的点击：打开登录页
 */
class RegisterLoginListener implements View.OnClickListener {
	final SHB_RegisterActivity activity;
	RegisterLoginListener(SHB_RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, SHB_New_LoginActivity.class));
		this.activity.finish();
	}
}
