package com.util.json;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Writes a parameter map as one JSON object, keys in the map's (sorted) order.
 */
public class JsonUtil {

	public static String toJson(TreeMap map) {
		return new JSONObject(map).toString();
	}
}
