// Stand-in for the iFlytek speech SDK: callbacks of a speech service call such as login.
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
	void onData(byte[] data);

	void onCompleted(SpeechError error);

	void onEvent(int eventType, Bundle params);
}
