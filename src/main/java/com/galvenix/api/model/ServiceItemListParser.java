/*
 * Parses the "list" array of a service-item response into ArticleContent items through one
 * ServiceItemParser.
 */
package com.galvenix.api.model;

import com.galvenix.api.ArticleContent;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceItemListParser {
	
	public static java.util.ArrayList parseList(final String content)
			throws JSONException {
		java.util.ArrayList list = new java.util.ArrayList();
		if (!CommonUtil.isEmpty(content)) {
			JSONObject root = new JSONObject(content);
			JSONArray array = root.optJSONArray("list");
			if (array != null) {
				int size = array.length();
				ServiceItemParser sp = new ServiceItemParser();
				for (int i = 0; i < size; i++) {
					JSONObject obj = array.getJSONObject(i);
					ArticleContent item = sp.parse(obj);
					list.add(item);
				}
				return list;
			}
		}
		// Empty content or a missing or non-array "list" yields an empty list, never null.
		return list;
	}
}
