/*
 * Applies the results of order requests to MyOrderActivity on the handler's thread. Codes 21 and
 * 22 end a page load: 21 appends the delivered list to orders, 22 reports that nothing came back,
 * and both hide footerView and refresh the adapter. Codes 31 and 32 call an update method on the
 * activity and then remove marker entries kept in PrefsUtil.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

class MyOrderHandler extends Handler{
	final MyOrderActivity activity;
	
	MyOrderHandler(MyOrderActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 21:
			//成功
			List orderList = (List) msg.obj;
			if (null!=orderList && orderList.size()>0) {
				activity.orders.addAll(orderList);
			}else {
				CommonUtil.showLongToast("暂无最新数据", activity);
			}
			activity.footerView.setVisibility(View.INVISIBLE);
			activity.adapter.notifyDataSetChanged();
			break;
		case 22:
			//失败
			if (activity.pageNumber<=1 && activity.orders.size()<=0) {
				Toast.makeText(activity, "未获取到数据", Toast.LENGTH_SHORT).show();
				activity.noDataView.setVisibility(View.VISIBLE);
			}else {
				Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
			}
			activity.footerView.setVisibility(View.INVISIBLE);
			activity.adapter.notifyDataSetChanged();
			break;
		case 31://刷新订单列表
			// The update uses the activity's orderTag field, read before the preference entries
			// are removed.
			activity.updateOrderRecord(activity.orderTag);
			String orderTag=PrefsUtil.getString2("shb_order_tag", "shb_order_tag");
			// Each key is removed only when its stored value is non-null and non-empty. The equals
			// call runs on the literal, so a null value is never dereferenced.
			if (!"".equals(orderTag) && null!=orderTag) {
				PrefsUtil.remove("shb_order_tag", "shb_order_tag");
			}
			String orderIs=PrefsUtil.getString2("shb_order_tag", "shb_order_is");
			if (!"".equals(orderIs) && null!=orderIs) {
				PrefsUtil.remove("shb_order_tag", "shb_order_is");
			}
			String orderIndex=PrefsUtil.getString2("shb_order_tag", "shb_order_index");
			if (!"".equals(orderIndex) && null!=orderIndex) {
				PrefsUtil.remove("shb_order_tag", "shb_order_index");
			}
			String comm=PrefsUtil.getString2("shb_order_tag", "comm");
			if (!"".equals(comm) && null!=comm) {
				PrefsUtil.remove("shb_order_tag", "comm");
			}
			break;
		case 32://刷新订单状态
			activity.updateOrderStatus(activity.showOrderTag);
			String showOrderTag=PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_tag");
			if (!"".equals(showOrderTag) && null!=showOrderTag) {
				PrefsUtil.remove("shb_show_order_tag", "shb_show_order_tag");
			}
			String showOrderIs=PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_is");
			if (!"".equals(showOrderIs) && null!=showOrderIs) {
				PrefsUtil.remove("shb_show_order_tag", "shb_show_order_is");
			}
			String showOrderIndex=PrefsUtil.getString2("shb_show_order_tag", "shb_show_order_index");
			if (!"".equals(showOrderIndex) && null!=showOrderIndex) {
				PrefsUtil.remove("shb_show_order_tag", "shb_show_order_index");
			}
			// Code 32 clears the "comm" entry from the shb_order_tag store, the same entry code 31
			// clears, not one from shb_show_order_tag.
			String showcomm=PrefsUtil.getString2("shb_order_tag", "comm");
			if (!"".equals(showcomm) && null!=showcomm) {
				PrefsUtil.remove("shb_order_tag", "comm");
			}
			
			break;
		default:
			break;
		}
	}
}
