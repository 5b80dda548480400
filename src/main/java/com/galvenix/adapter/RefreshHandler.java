/*
 * Handler that redraws the order list. A message with what 1111, sent by OrderCancelCallback,
 * calls notifyDataSetChanged on the adapter; any other message is ignored.
 */
package com.galvenix.adapter;

import android.os.Handler;
import android.os.Message;

//刷新handle
class RefreshHandler extends Handler{
	final OrderListAdapter adapter;
    RefreshHandler(OrderListAdapter adapter)
     {
    	this.adapter = adapter;
     }
     @Override
     public void handleMessage(Message msg) {
             switch (msg.what) {
             case 1111:
            	 adapter.notifyDataSetChanged();
                     break;

             default:
                     break;
             }
     };
}
