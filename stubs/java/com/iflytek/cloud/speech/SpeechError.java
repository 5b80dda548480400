// Stand-in for the iFlytek speech SDK: an error with its code.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
	private final int code;

	public SpeechError(int code, String description) {
		super(description);
		this.code = code;
	}

	public int getErrorCode() {
		return code;
	}
}
