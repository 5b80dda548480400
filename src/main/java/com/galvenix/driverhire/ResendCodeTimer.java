/*
 * Counts down the wait before a new verification code can be requested. Each tick hides the
 * request button and shows the remaining seconds, and when the countdown ends the request button
 * is restored.
 */
package com.galvenix.driverhire;

import android.os.CountDownTimer;
import android.view.View;

class ResendCodeTimer extends CountDownTimer {
	final Edj_UpdatePwdActivity activity;

        ResendCodeTimer(Edj_UpdatePwdActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	public void onFinish() {
		this.activity.showTimeButton.setVisibility(View.GONE);
		this.activity.getCaptchaButton.setVisibility(View.VISIBLE);
	}

	public void onTick(long millisUntilFinished) {
		this.activity.getCaptchaButton.setVisibility(View.GONE);
		this.activity.showTimeButton.setVisibility(View.VISIBLE);
		// Integer division truncates, so 59999 ms left shows "59s后再次发送".
		this.activity.showTimeButton.setText(millisUntilFinished / 1000L + "s后再次发送");
	}
}
