/*
 * Receives the speech service's login result for the booking screen and shows a short failure
 * toast when an error is reported. Data and event callbacks are ignored.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class SpeechLoginListener implements SpeechListener{

	final NewOnlineBookingActivity owner;

	SpeechLoginListener(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}

	@Override
	public void onData(byte[] data) {
	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error != null) {
			Toast.makeText(owner.context, "登录失败", 0).show();
		}
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
}
