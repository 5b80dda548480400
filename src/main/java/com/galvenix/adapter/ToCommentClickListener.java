/*
 * Handles the comment button. A flag of 1 on the OrderItem captured when the row was built opens
 * SHB_ToSeeCommActivity, and any other flag opens SHB_ToMakeCommActivity. Both branches pass the
 * same extras: the current detail flag as "iscomment", the index, the adapter's orderTag, the
 * detail as "hremark" and the whole order as "ordersinfo".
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

//查看评价 的监听
class ToCommentClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
	private final OrderItem commentInfo;
	private final int position;
	
	ToCommentClickListener(OrderListAdapter adapterorderItem, OrderItem orderItem, int pos) {
		this.adapter = adapterorderItem;
		commentInfo = orderItem;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		// The branch uses the captured OrderItem, while the extras re-read the order from the
		// list. These match as long as the list element at this index has not been replaced since
		// the row was drawn.
		if(commentInfo.getFlag() == 1) { //1为可查看评价
			//点击评价进入查看评价页面
			Intent intentcomm = new Intent();
			Bundle beanBcomm = new Bundle();
			beanBcomm.putInt("iscomment",(((ShopDetail) adapter.orders.get(position)).getDetail().getFlag()));
			beanBcomm.putInt("item_index", position);
			beanBcomm.putInt("order_tag", adapter.orderTag);
			beanBcomm.putSerializable("hremark", ((ShopDetail) adapter.orders.get(position)).getDetail());
			beanBcomm.putSerializable("ordersinfo", (Serializable) adapter.orders.get(position));
			
			intentcomm.putExtras(beanBcomm);
			intentcomm.setClass(adapter.activity, SHB_ToSeeCommActivity.class);
			adapter.activity.startActivity(intentcomm);

		} else {
			//点击评价进入评价页面
			Intent intentcomm = new Intent();
			Bundle beanBcomm = new Bundle();
			// Same extras as the viewing branch; only the target activity differs.
			beanBcomm.putInt("iscomment",(((ShopDetail) adapter.orders.get(position)).getDetail().getFlag()));
			beanBcomm.putInt("item_index", position);
			beanBcomm.putInt("order_tag", adapter.orderTag);
			beanBcomm.putSerializable("hremark", ((ShopDetail) adapter.orders.get(position)).getDetail());
			beanBcomm.putSerializable("ordersinfo", (Serializable) adapter.orders.get(position));
			
			intentcomm.putExtras(beanBcomm);
			intentcomm.setClass(adapter.activity, SHB_ToMakeCommActivity.class);
			adapter.activity.startActivity(intentcomm);
		}
	}
}
