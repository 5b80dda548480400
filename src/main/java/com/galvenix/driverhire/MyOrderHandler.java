/*
 * Updates the my-order screen from handler messages. Code 21 appends a page of orders and code 22
 * reports that nothing came back; both hide the progress view and refresh the order adapter. Codes
 * 31 and 32 apply an order tag or a show-order tag, then remove the stored tag keys from
 * preferences.
 */
package com.galvenix.driverhire;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

/**
 * 我的订单handler
 */
class MyOrderHandler extends Handler {
	final Edj_MyOrderActivity activity;

	MyOrderHandler(Edj_MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		String str = null;
		switch (message.what) {
		// 加载数据
		case 21: {
			// A null or empty page keeps the existing orders and only shows a toast.
			List emps = (List) message.obj;
			if (emps != null && emps.size() > 0) {
				activity.orders.addAll(emps);
			} else {
				CommonUtil.showLongToast("暂无最新数据", activity);
			}
			activity.progressView.setVisibility(View.INVISIBLE);
			activity.orderAdapter.notifyDataSetChanged();
			break;
		}
		// 无数据
		case 22: {
			// The empty-state text appears only when page is at most 1 and no orders are held.
			// Otherwise the toast just says there is no more data.
			if (activity.page <= 1 && activity.orders.size() <= 0) {
				Toast.makeText(this.activity, "未获取到数据", Toast.LENGTH_SHORT)
						.show();
				activity.noDataText.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(this.activity, "暂无更多数据", Toast.LENGTH_SHORT)
						.show();
			}
			activity.progressView.setVisibility(View.INVISIBLE);
			activity.orderAdapter.notifyDataSetChanged();
			break;
		}
		// 刷新订单并清除订单标记
		case 31: {
			// The tag value is applied first. Each stored key is then removed only if it holds
			// text, and null or empty keys are left alone.
			this.activity.applyOrderDetail(this.activity.orderTagValue);
			str = PrefsUtil.getString2("shb_order_tag", "shb_order_tag");
			// "".equals(null) is false, so it is the str != null test that skips a missing value.
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_order_tag", "shb_order_tag");
			}
			str = PrefsUtil.getString2("shb_order_tag", "shb_order_is");
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_order_tag", "shb_order_is");
			}
			str = PrefsUtil.getString2("shb_order_tag", "shb_order_index");
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_order_tag", "shb_order_index");
			}
			str = PrefsUtil.getString2("shb_order_tag", "comm");
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_order_tag", "comm");
			}
			break;
		}
		case 32: {
			this.activity.applyShowOrder(this.activity.showOrderTagValue);
			str = PrefsUtil.getString2("shb_show_order_tag",
					"shb_show_order_tag");
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_show_order_tag", "shb_show_order_tag");
			}
			str = PrefsUtil.getString2("shb_show_order_tag",
					"shb_show_order_is");
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_show_order_tag", "shb_show_order_is");
			}
			str = PrefsUtil.getString2("shb_show_order_tag",
					"shb_show_order_index");
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_show_order_tag", "shb_show_order_index");
			}
			// Case 32 also removes the "comm" key from the "shb_order_tag" group, the same key
			// that case 31 removes.
			str = PrefsUtil.getString2("shb_order_tag", "comm");
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_order_tag", "comm");
			}
			break;
		}
		}
	}
}
