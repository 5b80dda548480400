/*
 * Parses a notice response into a list of ShowOrderEntry objects built by NoticeParser. Nothing is
 * parsed unless "ret" equals "success" and "list" is non-empty. "list" is then read as an array of
 * notices or, failing that, as a single notice object.
 */
package com.galvenix.api.model;

import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListParser {
	public static ArrayList parseNoticeList(String json) throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray array = null;
		JSONObject object = null;
		if (CommonUtil.isEmpty(json)) {
			return list;
		} else {
			object = new JSONObject(json);
			String retStr = object.optString("ret");
			String valueStr = object.optString("list");
			// optString gives the text of "list" whatever its JSON type, so this test passes both
			// the array and the object form.
			if ("success".equals(retStr) && !CommonUtil.isEmpty(valueStr)) {
				array = object.optJSONArray("list");
			}else{
				return list;
			}
		}
		if (array != null) {
			int Size = array.length();
			NoticeParser noticePareser = new NoticeParser();
			for (int i = 0; i < Size; ++i) {
				list.add(noticePareser.parseNotice(array.getJSONObject(i)));
			}
		} else {
			// When "list" is neither an array nor an object, parseNotice receives null and returns
			// null, so the list ends up holding one null element.
			JSONObject json2 = object.optJSONObject("list");
			list.add(new NoticeParser().parseNotice(json2));
		}
		return list;
	}
}
