/*
 * Counts down the SMS resend delay on the register screen. It hides registerBut and shows
 * countdownButton with the remaining seconds, then swaps them back when the countdown ends.
 */
package com.galvenix.shb;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 注册页面验证码倒计时计时器
 */
class RegisterCountDownTimer extends CountDownTimer{
	
	final SHB_New_RegisterActivity activity;
	
	RegisterCountDownTimer(SHB_New_RegisterActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture,countDownInterval);
		this.activity = activity;
	}

	/**
	 * 倒计时进行中，更改按钮文字
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		activity.registerBut.setVisibility(View.GONE);
		activity.countdownButton.setVisibility(View.VISIBLE);
		// Integer division drops the remainder, so 9,999 ms reads "9s".
		activity.countdownButton.setText(millisUntilFinished/1000+"s后再次发送");
	}

	/**
	 * 倒计时完成，切换按钮显示
	 */
	@Override
	public void onFinish() {
		activity.countdownButton.setVisibility(View.GONE);
		activity.registerBut.setVisibility(View.VISIBLE);
	}
}
