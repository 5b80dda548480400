// Stand-in for the UnionPay plug-in: takes from a reply the "params" it asks to be sent with the next request.
package com.unionpay.mobile.android.utils;

import org.json.JSONObject;

public class ResponseParser {
	public static String parse(String reply) {
		try {
			return new JSONObject(reply).optString("params", "");
		} catch (Exception e) {
			return "";
		}
	}
}
