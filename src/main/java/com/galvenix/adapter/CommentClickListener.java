/*
 * Opens a comment screen for one order row: when the captured OrderItem's flag is 1 it starts
 * SHB_ToSeeCommActivity, otherwise SHB_ToMakeCommActivity. Both branches pass identical extras,
 * built from the adapter's orders entry at the stored position and the adapter's orderTag.
 */
package com.galvenix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.api.OrderItem;
import com.galvenix.api.ShopDetail;
import com.galvenix.shb.SHB_ToMakeCommActivity;
import com.galvenix.shb.SHB_ToSeeCommActivity;

import java.io.Serializable;

class CommentClickListener implements View.OnClickListener {

	CommentClickListener(OrderAdapter orderAdapter, OrderItem item, int position) {
		adapter = orderAdapter;
		info = item;
		this.position = position;
	}

	public void onClick(View v) {
		// The flag is read from the item captured when the row was bound, while iscomment is read
		// again from the list entry's current detail at tap time.
		if (info.getFlag() == 1) {
			Intent target = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("iscomment", ((ShopDetail) adapter.orders.get(position))
					.getDetail().getFlag());
			bundle.putInt("item_index", position);
			bundle.putInt("order_tag", adapter.orderTag);
			bundle.putSerializable("hremark",
					((ShopDetail) adapter.orders.get(position)).getDetail());
			// The whole ShopDetail is cast to Serializable, so list entries must implement it or
			// the cast throws ClassCastException.
			bundle.putSerializable("ordersinfo", (Serializable) adapter.orders
					.get(position));
			target.putExtras(bundle);
			target.setClass(adapter.activity, SHB_ToSeeCommActivity.class);
			adapter.activity.startActivity(target);
		} else {
			Intent target = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("iscomment", ((ShopDetail) adapter.orders.get(position))
					.getDetail().getFlag());
			bundle.putInt("item_index", position);
			bundle.putInt("order_tag", adapter.orderTag);
			bundle.putSerializable("hremark",
					((ShopDetail) adapter.orders.get(position)).getDetail());
			bundle.putSerializable("ordersinfo", (Serializable) adapter.orders
					.get(position));
			target.putExtras(bundle);
			target.setClass(adapter.activity, SHB_ToMakeCommActivity.class);
			adapter.activity.startActivity(target);
		}

	}

	final OrderAdapter adapter;
	private final OrderItem info;
	private final int position;
}
