/*
 * Starts voice input for the address. It creates one RecognizerDialog on the activity on first
 * use, clears the address field and sets recognizer parameters. It then attaches
 * activity.recognizerListener, shows the dialog and toasts that recording has begun.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.iflytek.cloud.ui.RecognizerDialog;

/**
 * 语音输入点击事件 
 */
class VoiceInputClickListener implements View.OnClickListener {
    
    final QuickOrderActivity activity;

    VoiceInputClickListener(QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recognizerDialog == null) {
            activity.recognizerDialog = new RecognizerDialog(activity.context);
        }
        // The field is cleared first because VoiceResultListener appends each result instead of
        // replacing the text.
        activity.addressEdit.setText("");

        activity.recognizerDialog.setParameter("cloud_grammar", null);
        // These two parameters are set on activity.speechRecognizer, not on the dialog.
        activity.speechRecognizer.setParameter("domain", "iat");
        activity.speechRecognizer.setParameter("data_type", "iat_engine");
        activity.recognizerDialog.setParameter("sample_rate", "16000");
        activity.recognizerDialog.setListener(activity.recognizerListener);
        activity.recognizerDialog.show();

        Toast.makeText(activity.context, "开始录音", Toast.LENGTH_SHORT).show();
    }
}
