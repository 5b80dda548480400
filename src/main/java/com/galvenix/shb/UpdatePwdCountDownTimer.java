/*
 * Runs the resend cooldown on the password-update screen. Each tick hides the get-code button and
 * shows the remaining seconds on a second button; on finish the two are swapped back.
 */
package com.galvenix.shb;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

class UpdatePwdCountDownTimer extends CountDownTimer {
	final SHB_UpdatePwdActivity activity;

    UpdatePwdCountDownTimer(SHB_UpdatePwdActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
    }

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCaptchaButton.setVisibility(View.GONE);
        activity.showTimeButton.setVisibility(View.VISIBLE);
        Button localButton = activity.showTimeButton;
        // Whole seconds come from integer division; for example, 59999 ms left shows "59" followed
        // by the resend text.
        StringBuilder localStringBuilder = new StringBuilder(String.valueOf(millisUntilFinished / 1000L)).append("s后再次发送");
        localButton.setText(localStringBuilder.toString());
	}

	@Override
	public void onFinish() {
		activity.showTimeButton.setVisibility(View.GONE);
        activity.getCaptchaButton.setVisibility(View.VISIBLE);
	}

}
