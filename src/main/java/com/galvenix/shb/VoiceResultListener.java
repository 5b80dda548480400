/*
 * Receives speech recognition results and appends the text parsed by VoiceResultParser to the
 * address field. isLast is not checked, so each partial or final chunk is appended in arrival
 * order. Errors are ignored.
 */
package com.galvenix.shb;

import com.galvenix.voice.VoiceResultParser;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class VoiceResultListener implements RecognizerDialogListener {

    final QuickOrderActivity activity;

    VoiceResultListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final RecognizerResult results, boolean isLast) {
        final String text = VoiceResultParser.parse(results.getResultString());
        activity.addressEdit.append(text);
    }

    @Override
    public void onError(SpeechError error) {
    }
}
