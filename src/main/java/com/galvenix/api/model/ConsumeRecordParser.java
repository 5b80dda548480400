package com.galvenix.api.model;

import com.galvenix.api.ArticleContent;
import com.galvenix.calllog.CommonUtil;

import org.json.JSONObject;

public class ConsumeRecordParser extends BaseParser {
	/**
	 * Maps consume-record fields onto ArticleContent: card_id to code, order_id to summary, amount
	 * to description, time to content, order_type to extra.
	 */
	public ArticleContent parse(JSONObject obj) {
		ArticleContent intro = new ArticleContent();

		intro.setCode(CommonUtil.optString(obj, "card_id"));
		intro.setSummary(CommonUtil.optString(obj, "order_id"));
		intro.setDescription(CommonUtil.optString(obj, "cost_amonut"));
		intro.setContent(CommonUtil.optString(obj, "cost_time"));
		intro.setExtra(CommonUtil.optString(obj, "order_type"));
		

		return intro;
	}
}
