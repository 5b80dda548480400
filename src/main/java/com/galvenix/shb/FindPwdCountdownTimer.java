/*
 * Counts down the resend delay on the find-password screen. While it runs, the send-code button is
 * swapped for a timer button showing the remaining seconds, and the two are swapped back when time
 * runs out.
 */
package com.galvenix.shb;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 找回密码倒计时类
 */
class FindPwdCountdownTimer extends CountDownTimer{
	final SHB_FindPWDActivity activity;
	FindPwdCountdownTimer(SHB_FindPWDActivity activity,long millisInFuture,long countDownInterval){
		super(millisInFuture,countDownInterval);
		this.activity = activity;
	}
	/*
	 * 倒计时进行中，显示剩余秒数
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setVisibility(View.GONE);
		activity.timeButton.setVisibility(View.VISIBLE);
		// Integer division drops the remainder, so 59,900 ms shows as 59 seconds.
		activity.timeButton.setText(millisUntilFinished/1000+"秒后再次发送");
	}
	
	/*
	 * 倒计时完毕后，恢复按钮
	 */
	@Override
	public void onFinish() {
		activity.timeButton.setVisibility(View.GONE);
		activity.sendCodeButton.setVisibility(View.VISIBLE);
	}
}
