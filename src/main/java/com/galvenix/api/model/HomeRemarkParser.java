/*
 * Copies one remark object into RegionInfo by position rather than meaning. For example, content
 * goes into city, customerId into startTime, id into endTime, orderId into createTime and targetId
 * into updateTime, so readers of those RegionInfo fields must follow this mapping.
 */
package com.galvenix.api.model;

import com.galvenix.api.RegionInfo;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DateStringUtil;

import org.json.JSONObject;

public class HomeRemarkParser extends BaseParser {
	public RegionInfo parse(JSONObject obj) {
		RegionInfo intro = new RegionInfo();

		intro.setCity(CommonUtil.optString(obj, "content"));
		// createTime is formatted by DateStringUtil only when present; an empty value stores "" as
		// the district.
		intro.setDistrict(CommonUtil.isEmpty(CommonUtil.optString(obj, "createTime") ) ? "" : DateStringUtil.formatDate(CommonUtil.optString(obj, "createTime") ));
		// intValue is a long reused for every numeric key; keys read with optInt are cast back to
		// int, so their values round-trip unchanged.
		long intValue = CommonUtil.optLong(obj,"customerId");
		intro.setStartTime(intValue);
		intValue = CommonUtil.optLong(obj,"id");
		intro.setEndTime(intValue);
		intValue = CommonUtil.optInt(obj, "manner");
		intro.setType((int) intValue);
		intro.setTitle(CommonUtil.optString(obj, "orderFlag"));
		intValue = CommonUtil.optLong(obj,"orderId");
		intro.setCreateTime(intValue);
		intValue = CommonUtil.optInt(obj, "remark");
		intro.setStatus((int) intValue);
		intValue = CommonUtil.optInt(obj, "response");
		intro.setLevel((int) intValue);
		intValue = CommonUtil.optInt(obj, "serviceLevel");
		intro.setSort((int) intValue);
		intValue = CommonUtil.optLong(obj,"targetId");
		intro.setUpdateTime(intValue);
		intro.setContent(CommonUtil.optString(obj, "targetName"));
		intValue = CommonUtil.optInt(obj, "targetType");
		intro.setCount((int) intValue);
		intro.setRemark(CommonUtil.optString(obj, "orderType"));
		

		return intro;
	}
}
