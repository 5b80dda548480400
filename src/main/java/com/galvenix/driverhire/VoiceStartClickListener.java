/*
 * Starts a voice-input session for the order address. It creates the recognizer dialog on first
 * use and clears the address field. It then sets the dictation parameters and a 16000 sample rate,
 * attaches OneKeyOrder's recognizerListener, and shows the dialog with a recording toast.
 */
package com.galvenix.driverhire;

import android.view.View;
import android.widget.Toast;

import com.iflytek.cloud.ui.RecognizerDialog;

class VoiceStartClickListener implements View.OnClickListener
{
  VoiceStartClickListener(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onClick(View v)
  {
    if (this.order.dialog == null) {
      this.order.dialog = new RecognizerDialog(this.order.context);
    }
    this.order.addressEdit.setText("");
    this.order.dialog.setParameter("cloud_grammar", null);

    // domain and data_type are set on order.recognizer, not on the dialog.
    this.order.recognizer.setParameter("domain", "iat");

    this.order.recognizer.setParameter("data_type", "iat_engine");

    this.order.dialog.setParameter("sample_rate", "16000");

    this.order.dialog.setListener(this.order.recognizerListener);
    this.order.dialog.show();
    Toast.makeText(this.order.context, "开始录音", 0).show();
  }

  final OneKeyOrder order;
}
