/*
 * Speech listener for the quick order screen that acts only on completion. A non-null SpeechError
 * shows a short toast. A null error, onData and onEvent do nothing.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class QuickOrderSpeechListener implements SpeechListener {

    final QuickOrderActivity activity;

    QuickOrderSpeechListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(byte[] buffer) {
    }

    @Override
    public void onCompleted(SpeechError error) {
        if (error != null) {
            Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

}
