/*
 * Opens the SHB_OnlinePay1 screen for the order at the captured position. It passes the stripped
 * price text as "money" and the order, which must be Serializable, as "OrdersInfo".
 */
package com.galvenix.adapter;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_OnlinePay1;

import java.io.Serializable;

//付款监听
class PayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
	private final String money;
	private final int position;
	
	PayClickListener(OrderListAdapter adapter,String price, int pos) {
		this.adapter = adapter;
		money = price;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, SHB_OnlinePay1.class);
		intent.putExtra("money", money);
		intent.putExtra("OrdersInfo", (Serializable) adapter.orders.get(position));
		adapter.activity.startActivity(intent);
	}
}
