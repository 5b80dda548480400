// Stand-in for the iFlytek speech SDK: the recogniser's settings.
package com.iflytek.cloud.speech;

import android.content.Context;

import java.util.HashMap;

public class SpeechRecognizer {
	private final HashMap<String, String> params = new HashMap<String, String>();

	public static SpeechRecognizer createRecognizer(Context context) {
		return new SpeechRecognizer();
	}

	public boolean setParameter(String key, String value) {
		if (value == null) params.remove(key);
		else params.put(key, value);
		return true;
	}
}
