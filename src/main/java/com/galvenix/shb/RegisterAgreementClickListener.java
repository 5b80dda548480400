/*
 * Clickable span on the agreement text that opens SHB_WebActivity so the user can read the service
 * agreement.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

/**
 * 用户服务协议点击跳转效果
 */
class RegisterAgreementClickListener extends SHB_RegisterActivity.AgreementClickableSpan {

	final SHB_RegisterActivity activity;
	RegisterAgreementClickListener(SHB_RegisterActivity activity) {
		// The base span is an inner class of the activity, so its enclosing instance must be
		// passed through this qualified super call.
		activity.super();
		this.activity = activity;
	}

	//点击跳转到服务协议页面
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SHB_WebActivity.class);
		activity.startActivity(intent);
	}
	
}
