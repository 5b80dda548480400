/*
 * Submits the registration form. After the activity validates its fields, it goes on only when the
 * agreement is accepted and the phone, password, confirmation and match flags are all true. It
 * then stores the inputs on the activity, arms a 15 s timeout, calls register and hides the soft
 * keyboard.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;

/**
 * 注册提交按钮的点击
 */
class RegisterSubmitListener implements View.OnClickListener {

	final SHB_RegisterActivity activity;
	
	RegisterSubmitListener(SHB_RegisterActivity activity) {
		this.activity = activity;
	}
	

	//提交当前的输入数据到服务器
	@Override
	public void onClick(View v) {
		//验证输入数据
		this.activity.validateInput();
		// The agreement toast is shown by itself; submission is blocked by the combined check
		// below.
		if(!activity.agreed){
			CommonUtil.showShortToast("请先阅读并同意用户使用协议", activity);
		}
		// 判断拟提交数据是否有效
		if (activity.agreed & activity.phoneValid & activity.passwordValid & activity.confirmValid & activity.passwordsMatch) {
			
			// Any exception while reading the fields or registering is printed and ignored, and
			// the keyboard then stays shown.
			try {
				EdjApp.getInstance().refreshInterval = 0;
				// 获得必要数据
				activity.phoneNumber = this.activity.phoneEdit.getText().toString();
				activity.password = this.activity.passwordEdit.getText().toString();
				String code = this.activity.codeEdit.getText().toString();
				activity.inviteCode = this.activity.inviteCodeEdit.getText().toString();
				
				// 设置超时时长15s
				this.activity.handler.removeCallbacks(this.activity.hideRunnable);
				// Removing hideRunnable first keeps only one timeout pending after repeated taps;
				// it runs after 15000 ms unless RegisterHandler2 removes it when a reply arrives.
				this.activity.handler.postDelayed(this.activity.hideRunnable, 15000);
				
				//调用服务器端注册，发送数据
				this.activity.register(activity.phoneNumber, activity.password, code, activity.inviteCode);
				
				CommonUtil.hideSoftInput(activity, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
