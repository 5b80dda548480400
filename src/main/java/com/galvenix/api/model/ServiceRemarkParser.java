/*
 * Copies one remark onto OrderItem by position: content into orderNo, formatted create_time into
 * productName, customer_id into amount, id into orderId, order_id into createTime and target_id
 * into payTime, with target_name as address.
 */
package com.galvenix.api.model;

import com.galvenix.api.OrderItem;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DateStringUtil;

import org.json.JSONObject;

public class ServiceRemarkParser extends BaseParser {
	public OrderItem parse(JSONObject obj) {
		OrderItem intro = new OrderItem();

		intro.setOrderNo(CommonUtil.optString(obj, "content"));
		// An empty create_time stores "" instead of a formatted date.
		intro.setProductName(CommonUtil.isEmpty(CommonUtil.optString(obj, "create_time") )?"":DateStringUtil.formatDate(CommonUtil.optString(obj, "create_time")));
		Long rankScore = CommonUtil.optLong(obj, "customer_id");
		intro.setAmount(rankScore);
		rankScore = CommonUtil.optLong(obj, "id");
		intro.setOrderId(rankScore);
		intro.setRemark(CommonUtil.optString(obj, "order_flag"));
		rankScore = CommonUtil.optLong(obj, "order_id");
		intro.setCreateTime(rankScore);
		// The remark key is read as an int into status.
		Integer status = CommonUtil.optInt(obj, "remark");
		intro.setStatus(status);
		rankScore = CommonUtil.optLong(obj, "target_id");
		intro.setPayTime(rankScore);
		intro.setAddress(CommonUtil.optString(obj, "target_name"));
		

		return intro;
	}
}
