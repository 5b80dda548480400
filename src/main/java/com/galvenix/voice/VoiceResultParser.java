package com.galvenix.voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别结果解析：把识别器返回的 JSON（ws 数组中每段取第一个候选词 cw[0].w）拼成文本。
 */
public class VoiceResultParser {

	public static String parse(String json) {
		StringBuilder sb = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).optJSONArray("ws");
			for (int i = 0; words != null && i < words.length(); i++) {
				JSONArray cw = words.getJSONObject(i).optJSONArray("cw");
				if (cw != null && cw.length() > 0)
					sb.append(cw.getJSONObject(0).optString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
