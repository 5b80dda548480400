// Stand-in for the UnionPay plug-in: null-safe JSON reads ("" or null for what is missing).
package com.unionpay.mobile.android.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
	public static String getString(JSONObject o, String key) {
		return o == null ? "" : o.optString(key, "");
	}

	public static JSONArray getJSONArray(JSONObject o, String key) {
		return o == null ? null : o.optJSONArray(key);
	}

	public static JSONObject getJSONObject(JSONObject o, String key) {
		return o == null ? null : o.optJSONObject(key);
	}
}
