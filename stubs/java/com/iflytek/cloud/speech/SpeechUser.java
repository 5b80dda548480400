// Stand-in for the iFlytek speech SDK: login succeeds when the parameters name an appid.
package com.iflytek.cloud.speech;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechUser {
	private static final SpeechUser user = new SpeechUser();
	private String appId;

	public static SpeechUser getUser() {
		return user;
	}

	public boolean login(Context context, String userName, String password, String params, SpeechListener listener) {
		Matcher m = Pattern.compile("(?:^|,)\\s*appid\\s*=\\s*([^,\\s]+)").matcher(params == null ? "" : params);
		appId = m.find() ? m.group(1) : null;
		if (listener != null) listener.onCompleted(appId == null ? new SpeechError(1, "no appid in login parameters") : null);
		return appId != null;
	}
}
