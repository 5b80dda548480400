package com.galvenix.api;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One news entry.
 */
public class NewsItem implements Serializable {
	private String city;
	private String keywords;
	private String createTime;
	private String thumbnail;
	private String content;

	public String getCity() { return city; }
	public String getKeywords() { return keywords; }
	public String getCreateTime() { return createTime; }
	public String getThumbnail() { return thumbnail; }
	public String getContent() { return content; }

	/**
	 * Reads one news entry whose keys are the field names: city is the headline, keywords the
	 * body, content the text to share.
	 */
	public static NewsItem fromJson(JSONObject json) {
		NewsItem n = new NewsItem();
		n.city = json.optString("city");
		n.keywords = json.optString("keywords");
		n.createTime = json.optString("createTime");
		n.thumbnail = json.optString("thumbnail");
		n.content = json.optString("content");
		return n;
	}
}
