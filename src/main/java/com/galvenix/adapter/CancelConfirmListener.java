/*
 * Runs after the user confirms a cancel. It builds request fields from the order at the captured
 * position, passes them through CommonUtil.encryptParams, and sends them with
 * ServerApi.cancelOrder, whose result goes to the adapter's OrderCancelCallback.
 */
package com.galvenix.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.galvenix.api.ShopDetail;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;

import java.util.TreeMap;

//取消订单 确认监听
@SuppressWarnings({ "rawtypes", "unchecked" })
class CancelConfirmListener implements DialogInterface.OnClickListener {
    final CancelClickListener parent;
	private final int position;
	private final View itemView;
	
	CancelConfirmListener(CancelClickListener parent,int pos, View orderView) {
		this.parent = parent;
		position = pos;
		itemView = orderView;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		TreeMap treeMap = new TreeMap();
		// The TreeMap keeps its keys sorted, so "id" (the createTime value as text) comes before
		// "tab" (the summary). StringBuilder.append turns a null into the text "null".
		treeMap.put("id",new StringBuilder().append(((ShopDetail)parent.adapter.orders.get(position)).getCreateTime()).toString());
		treeMap.put("tab", new StringBuilder().append(((ShopDetail)parent.adapter.orders.get(position)).getSummary()).toString());
		RequestParams params = CommonUtil.encryptParams(treeMap);
		
		ServerApi.cancelOrder(parent.adapter.activity, params, parent.adapter.new OrderCancelCallback(itemView, position, parent.adapter.orders));
	}
}
