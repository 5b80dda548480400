/*
 * Appends each speech recognition result to the order's address field. VoiceResultParser turns the
 * result string into text, and Chinese full stops and commas are removed before appending. Errors
 * are ignored.
 */
package com.galvenix.driverhire;

import com.galvenix.voice.VoiceResultParser;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class VoiceResultListener implements RecognizerDialogListener
{
  VoiceResultListener(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onResult(RecognizerResult results, boolean arg1)
  {
    String text = VoiceResultParser.parse(results.getResultString());
    text = text.replaceAll("。", "");
    text = text.replaceAll("，", "");
    // append, not setText, lets successive results build up; VoiceStartClickListener clears the
    // field before each session.
    this.order.addressEdit.append(text);
  }

  @Override
  public void onError(SpeechError arg0)
  {
  }

  final OneKeyOrder order;
}
