/*
 * Maps one notice JSON object onto a ShowOrderEntry and returns null when given null. The "url"
 * value goes into the status and "email" into the last-modified field.
 */
package com.galvenix.api.model;

import com.galvenix.api.ShowOrderEntry;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DateStringUtil;

import org.json.JSONObject;

public class NoticeParser extends BaseParser {
	public ShowOrderEntry parseNotice(JSONObject json) {
		ShowOrderEntry notice = null;
		if (json != null) {
			notice = new ShowOrderEntry();
			notice.setUserId(CommonUtil.optLong(json, "userid"));
			notice.setTitle(CommonUtil.optString(json, "title"));
			notice.setContent(CommonUtil.optString(json, "content"));
			notice.setStatus(CommonUtil.optString(json, "url"));
			// Concatenating with "" turns whatever firstSegment returns into a String.
			notice.setCreateTime("" + DateStringUtil.firstSegment(CommonUtil.optString(json, "createtime")));
			notice.setLastModified(CommonUtil.optString(json, "email"));
		}
		return notice;
	}
}
