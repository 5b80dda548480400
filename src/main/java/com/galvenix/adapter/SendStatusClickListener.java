/*
 * Handles the call button. It starts a call through CallLogManager using the phone number and
 * start time captured when the row was built, then shows the post-call order dialog for the order
 * read by position at click time.
 */
package com.galvenix.adapter;

import android.view.View;

import com.galvenix.api.ShopDetail;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CallLogManager;
import com.galvenix.calllog.CommonUtil;

//联系师傅  发送状态到服务器监听
class SendStatusClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
	/**
	 * Holds the phone number given to the constructor.
	 */
	private final String orderId;
	private final long orderTime;
	
	private final int position;
	
	SendStatusClickListener(OrderListAdapter adapter,String phoneNum, long time, int pos) {
		this.adapter = adapter;
		this.orderId = phoneNum;
		this.orderTime = time;
		position = pos;
		
	}
	
	@Override
	public void onClick(View v) {

		CallLogManager.startCall(adapter.activity, orderId, "" + orderTime,
				"", false, EdjApp.getInstance().pageIndex, 9);

		CommonUtil.showOrderDialogAfterCall(adapter.activity, null, null, (ShopDetail)adapter.orders.get(position), "3");
	}
}
