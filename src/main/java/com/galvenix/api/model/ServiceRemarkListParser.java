/*
 * Parses service remarks into OrderItem objects through ServiceRemarkParser, accepting "list" as
 * either an array or a single object.
 */
package com.galvenix.api.model;

import java.util.ArrayList;

import com.galvenix.api.OrderItem;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRemarkListParser {
	public static ArrayList parseList(String content)
			throws JSONException {
		ArrayList list = new ArrayList();
		if (!CommonUtil.isEmpty(content)) {
			JSONObject obj = new JSONObject(content);

			obj.optString("ret");
			// The string form of "list" is used only to test presence; a missing key gives "" and
			// an empty result.
			String remarkList = obj.optString("list");
			if (!CommonUtil.isEmpty(remarkList)) {
				JSONArray array = obj.optJSONArray("list");
				if (array != null) {
					int size = array.length();
					ServiceRemarkParser sp = new ServiceRemarkParser();
					for (int i = 0; i < size; i++) {
						obj = array.getJSONObject(i);
						OrderItem item = sp.parse(obj);
						list.add(item);
					}

					return list;
				} else {
					// obj is reassigned to the single object under "list", which becomes the only
					// item.
					obj = obj.optJSONObject("list");
					list.add(new ServiceRemarkParser().parse(obj));
				}
			}
		}
		return list;
	}
}
