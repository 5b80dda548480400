/*
 * Click handler for a registration screen button that does nothing; the stored activity is never
 * used.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 注册页按钮的点击
 */
class RegisterNoopClickListener implements View.OnClickListener {

	final SHB_RegisterActivity activity;

	RegisterNoopClickListener(SHB_RegisterActivity activity) {
		this.activity = activity;
	}

	//没有任何操作
	@Override
	public void onClick(View v) {
		
	}
	
}
