/*
 * Requests a verification code for the phone number typed on the booking screen and starts a
 * countdown on the code button that ticks once per second.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.util.Timer;

class SendCodeClickListener implements android.view.View.OnClickListener{

	final NewOnlineBookingActivity owner;

	SendCodeClickListener(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}


	@Override
		public void onClick(View v) {
			owner.mobile  = owner.phoneEdit.getText().toString();
			if (!CommonUtil.isNetworkUnavailable(owner)) {
				if (!CommonUtil.isPhoneNumber(owner.mobile)) {
					Toast.makeText(owner, "请您填写正确电话号码！", Toast.LENGTH_SHORT).show();
				}else {
					owner.sendVerifyCode();
					// The button stays unclickable until the countdown runnable goes below zero
					// and re-enables it.
					owner.codeButton.setClickable(false);
					// A new Timer is created on each send, and CountdownRunnable cancels whichever
					// one the owner holds at that moment.
					owner.countdownTimer = new Timer();
					//每秒刷新一次倒计时
					CountdownTimerTask countdownTimerTask = new CountdownTimerTask(this);
					owner.countdownTimer.schedule(countdownTimerTask, 1000,1000);
				}
			}
			
		}
}
