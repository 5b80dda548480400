/*
 * Reads the create_time field of one JSON object into a list with exactly one element, so callers
 * can pass it straight to addAll.
 */
package com.galvenix.api.model;

import com.galvenix.calllog.CommonUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class CreateTimeParser {
	public ArrayList parseCreateTimes(JSONObject json) {
		ArrayList list = new ArrayList();
		list.add(CommonUtil.optString(json, "create_time"));
		return list;
	}
}
