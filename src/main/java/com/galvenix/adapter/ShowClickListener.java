/*
 * Handles the show-order button according to status. Status 1 opens SHB_ToSeeShowActivity with the
 * order under "ordersinfo"; 0 opens SHB_ToMakeShowActivity with the order plus its index and the
 * adapter's orderTag; any other status does nothing.
 */
package com.galvenix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.shb.SHB_ToMakeShowActivity;
import com.galvenix.shb.SHB_ToSeeShowActivity;

import java.io.Serializable;

//晒单监听
class ShowClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
	private final int status; // 0代表可以晒单,1代表已经晒单
	
	private final int position;
	
	ShowClickListener(OrderListAdapter adapter,int st, int pos) {
		this.adapter = adapter;
		status = st;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		if (status == 1) {
			Intent intentshow = new Intent();
			Bundle beanBshow = new Bundle();
			// The order is read from the list at click time, so the Bundle carries whatever sits
			// at this index then. The element must be Serializable, or the cast throws
			// ClassCastException.
			beanBshow.putSerializable("ordersinfo", (Serializable) adapter.orders.get(position));
			intentshow.putExtras(beanBshow);
			intentshow.setClass(adapter.activity,
					SHB_ToSeeShowActivity.class);
			adapter.activity.startActivity(intentshow);
		} else if (status == 0) {
			Intent intentmake = new Intent();
			Bundle beanBmake = new Bundle();

			beanBmake.putSerializable("ordersinfo", (Serializable) adapter.orders.get(position));
			beanBmake.putInt("item_index", position);
			beanBmake.putInt("order_tag", adapter.orderTag);

			intentmake.putExtras(beanBmake);
			intentmake.setClass(adapter.activity,
					SHB_ToMakeShowActivity.class);
			adapter.activity.startActivity(intentmake);
		}
	}
}
