/*
 * Appends each recognized speech result, parsed to plain text, to the end of the address field, so
 * dictation adds to what is already typed. Errors are ignored.
 */
package com.galvenix.shb;

import com.galvenix.voice.VoiceResultParser;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class SpeechResultListener implements  RecognizerDialogListener{

	final NewOnlineBookingActivity owner;

	SpeechResultListener(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}


	
	@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			// Every result is appended as it arrives; isLast is not checked.
			String text = VoiceResultParser.parse(result.getResultString());
			owner.addressEdit.append(text);
		}
	@Override
	public void onError(SpeechError error) {
	}
}
