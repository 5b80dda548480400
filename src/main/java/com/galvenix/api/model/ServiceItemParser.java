/*
 * Maps one service item onto ArticleContent: the id string becomes the category, serviceName the
 * title and value the remark.
 */
package com.galvenix.api.model;

import com.galvenix.api.ArticleContent;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONObject;

public class ServiceItemParser extends BaseParser {
	public ArticleContent parse(JSONObject obj) {
		ArticleContent intro = new ArticleContent();

		intro.setCategory(CommonUtil.optString(obj, "id"));
		intro.setTitle(CommonUtil.optString(obj, "serviceName"));
		intro.setRemark(CommonUtil.optString(obj, "value"));
		

		return intro;
	}
}
