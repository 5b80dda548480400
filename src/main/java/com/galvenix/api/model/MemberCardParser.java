package com.galvenix.api.model;

import com.galvenix.api.ArticleInfo;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONObject;

public class MemberCardParser extends BaseParser {
	/**
	 * Maps card fields onto ArticleInfo; card_num is stored as title, and the
	 * balance goes into code.
	 */
	public ArticleInfo parse(JSONObject obj) {
		ArticleInfo article = new ArticleInfo();

		article.setCode(CommonUtil.optString(obj, "card_over_money"));
		article.setTitle(CommonUtil.optString(obj, "card_num"));
		article.setSummary(CommonUtil.optString(obj, "overtime"));
		article.setUrl(CommonUtil.optString(obj, "card_name"));
		article.setSource(CommonUtil.optString(obj, "card_type"));
		article.setAuthor(CommonUtil.optString(obj, "card_use_time"));

		return article;
	}
}
