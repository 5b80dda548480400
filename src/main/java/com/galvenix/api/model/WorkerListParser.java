/*
 * Parses a worker response into ProductInfo objects via WorkerParser. Unlike the other list
 * parsers, it returns null rather than an empty list for empty input, for a "ret" other than
 * "success", or for an empty "list".
 */
package com.galvenix.api.model;

import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerListParser {
	public static ArrayList parseWorkerList(String json) throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = null;
		if (CommonUtil.isEmpty(json)) {
			return null;
		} else {
			JSONObject object = new JSONObject(json);
			String retStr = object.optString("ret");
			String valueStr = object.optString("list");
			if ("success".equals(retStr) && !CommonUtil.isEmpty(valueStr)) {
				// "list" is parsed again from its text, so an object there makes the JSONArray
				// constructor throw JSONException.
				array = new JSONArray(valueStr);
			}else{
				return null;
			}
		}

		int Size = array.length();
		WorkerParser shopParser = new WorkerParser();
		for (int i = 0; i < Size; ++i) {
			list.add(shopParser.parseWorker(array.getJSONObject(i)));
		}
		return list;
	}
}
