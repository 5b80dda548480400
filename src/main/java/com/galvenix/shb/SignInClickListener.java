/*
 * On a tap, switches to the screen named SHB_SignInActivity through CommonUtil.jumpToActivity and
 * passes the app object along.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

class SignInClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	SignInClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CommonUtil.jumpToActivity(this.activity, "SHB_SignInActivity", this.activity.app);
	}

}
