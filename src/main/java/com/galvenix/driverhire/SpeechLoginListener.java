/*
 * Reports the outcome of a speech-service login for OneKeyOrder. onCompleted shows a login-failed
 * toast only when an error is passed; event and data callbacks are ignored.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class SpeechLoginListener implements SpeechListener
{
  SpeechLoginListener(OneKeyOrder order)
  {
    this.order = order;
  }

  @Override
  public void onEvent(int eventType, Bundle params)
  {
  }

  @Override
  public void onData(byte[] buffer)
  {
  }

  @Override
  public void onCompleted(SpeechError error)
  {
    if (error != null)
      Toast.makeText(this.order.context, "登录失败", 0).show();
  }

  final OneKeyOrder order;
}
