/*
 * Runs the resend cooldown for the verification code. Each tick shows the whole seconds left on
 * timeView, and finishing swaps timeView back out for the send button.
 */
package com.galvenix.shb;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 验证码的倒计时
 */
class RegisterCountDownTimer2 extends CountDownTimer {

	final SHB_RegisterActivity activity;
	RegisterCountDownTimer2(SHB_RegisterActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval); // 重发按钮禁用的时长
		this.activity = activity;
	}

	/**
	 * Integer division truncates, so 59999 ms left shows as 59.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// 发送按钮显示剩余时长
		this.activity.timeView.setText((millisUntilFinished / 1000) + "秒后再次发送");
	}

	@Override
	public void onFinish() {
		this.activity.timeView.setVisibility(View.GONE); // 隐藏倒计时按钮
		this.activity.sendCodeButton.setVisibility(View.VISIBLE); // 显示发送按钮
	}

}
