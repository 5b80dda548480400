/*
 * Maps one review onto CodeTitle: comments become the title, id the time, serviceName the subtitle
 * and value the remark.
 */
package com.galvenix.api.model;

import com.galvenix.api.CodeTitle;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DateStringUtil;

import org.json.JSONObject;

public class ServiceReviewParser extends BaseParser {
	public CodeTitle parse(JSONObject obj) {
		CodeTitle intro = new CodeTitle();

		intro.setTitle(CommonUtil.optString(obj, "comments"));
		intro.setTime(CommonUtil.optLong(obj, "id"));
		intro.setSubtitle(CommonUtil.optString(obj, "serviceName"));
		// serviceTime is formatted into code only when present; otherwise code is "".
		intro.setCode(CommonUtil.isEmpty(CommonUtil.optString(obj, "serviceTime"))?"":DateStringUtil.formatDate(CommonUtil.optString(obj, "serviceTime")));
		intro.setRemark(CommonUtil.optString(obj, "value"));

		return intro;
	}
}
