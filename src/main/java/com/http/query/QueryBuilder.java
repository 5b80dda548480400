package com.http.query;

import java.util.Map;
import java.util.TreeMap;

/**
 * 按 TreeMap 的键序拼出 "k=v&k2=v2"，null 值拼为空串。
 */
public class QueryBuilder {
	public static String build(TreeMap<?, ?> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			if (sb.length() > 0) sb.append('&');
			sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
		}
		return sb.toString();
	}
}
