/*
 * Checks the phone number typed on the registration screen. If it passes, the send button is
 * replaced by the countdown label, the cooldown timer starts and the activity requests an SMS
 * code.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.calllog.CommonUtil;

/**
 * 验证码发送按钮的点击
 */
class RegisterSendCodeListener implements View.OnClickListener {

	final SHB_RegisterActivity activity;
	RegisterSendCodeListener(SHB_RegisterActivity activity) {
		this.activity = activity;
	}


	//读取手机号码，通过网络向用户的手机发送验证码
	@Override
	public void onClick(View v) {
		String phoneNumber = this.activity.phoneEdit.getText().toString();

		// An empty field and a number failing isPhoneNumber each get their own toast, and the send
		// button stays as it is.
		if ("".equals(phoneNumber) || phoneNumber == null) { // 手机号码不能为空
			CommonUtil.showShortToast("请输入手机号码", this.activity);
		} else {
			// 验证手机号码合法性
			if (!CommonUtil.isPhoneNumber(phoneNumber)) {
				CommonUtil.showShortToast("手机号码格式错误!", this.activity);
			} else {
				// The button is hidden before the request is made, so the user cannot tap it again
				// to send another code until the cooldown finishes.
				this.activity.sendCodeButton.setVisibility(View.GONE); // 隐藏发送按钮
				this.activity.timeView.setVisibility(View.VISIBLE); // 显示倒计时按钮
				this.activity.countDownTimer.start(); // 启动倒计时对象进行时长的控制

				this.activity.requestSmsCode(phoneNumber); // 使用网络发送验证码
			}
		}
	}
	
}
