/*
 * Turns a JSON response string into a flat list of create_time strings. Its "list" may be an array
 * of objects or a single object, and each object goes through CreateTimeParser, whose result is
 * appended. Unlike the other list parsers, it does not check a "ret" field.
 */
package com.galvenix.api.model;

import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateTimeListParser {
	public static ArrayList parseCreateTimeList(String json)
			throws JSONException {
		ArrayList list = new ArrayList();
		// Empty input returns the empty list without parsing, while malformed non-empty text makes
		// the JSONObject constructor throw JSONException.
		if (CommonUtil.isEmpty(json)) {
			return list;
		}
		JSONObject obj = new JSONObject(json);
		JSONArray array = obj.optJSONArray("list");
		if (array != null) {
			CreateTimeParser createTimeParser = new CreateTimeParser();
			int size = array.length();
			for (int i = 0; i < size; i++) {
				list.addAll(createTimeParser.parseCreateTimes(array
						.getJSONObject(i)));
			}
		} else {
			JSONObject json2 = obj.optJSONObject("list");
			// With no array, the object form is parsed; if "list" is missing, nothing is added.
			if (json2 != null) {
				list.addAll(new CreateTimeParser().parseCreateTimes(json2));
			}
		}
		return list;
	}
}
