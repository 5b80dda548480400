/*
 * Refreshes the owning OrderAdapter when it receives message 1111, which CancelOrderCallback sends
 * after a cancel reply; other message codes are ignored.
 */
package com.galvenix.adapter;

import android.os.Handler;
import android.os.Message;

class OrderHandler extends Handler {

	OrderHandler(OrderAdapter orderAdapter) {
		adapter = orderAdapter;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1111:// 刷新数据
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	final OrderAdapter adapter;
}
