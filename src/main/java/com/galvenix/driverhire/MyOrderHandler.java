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
			List emps = (List) message.obj;
			if (emps != null && emps.size() > 0) {
				activity.orderList.addAll(emps);
			} else {
				CommonUtil.showLongToast("暂无最新数据", activity);
			}
			activity.loadingView.setVisibility(View.INVISIBLE);
			activity.adapter.notifyDataSetChanged();
			break;
		}
		// 无数据
		case 22: {
			if (activity.pageNumber <= 1 && activity.orderList.size() <= 0) {
				Toast.makeText(this.activity, "未获取到数据", Toast.LENGTH_SHORT)
						.show();
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(this.activity, "暂无更多数据", Toast.LENGTH_SHORT)
						.show();
			}
			activity.loadingView.setVisibility(View.INVISIBLE);
			activity.adapter.notifyDataSetChanged();
			break;
		}
		// 刷新订单并清除订单标记
		case 31: {
			this.activity.loadOrders(this.activity.orderType);
			str = PrefsUtil.getString2("shb_order_tag", "shb_order_tag");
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
			this.activity.loadShowOrders(this.activity.showOrderType);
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
			str = PrefsUtil.getString2("shb_order_tag", "comm");
			if (!"".equals(str) && str != null) {
				PrefsUtil.remove("shb_order_tag", "comm");
			}
			break;
		}
		}
	}
}
