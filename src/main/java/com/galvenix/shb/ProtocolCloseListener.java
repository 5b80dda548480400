/*
 * Close button of the service agreement screen; finishing the activity returns to the previous
 * screen.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 用户服务协议检阅画面的关闭按钮
 */
class ProtocolCloseListener implements View.OnClickListener {

	final SHB_ProtocolActivity activity;
	
	ProtocolCloseListener(SHB_ProtocolActivity activity) {
		this.activity = activity;
	}
	
	//点击关闭按钮返回之前的画面
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	
}
