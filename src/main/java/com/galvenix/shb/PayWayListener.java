/*
 * Click handler on SHB_OnlinePay2 that either hands the order to PayWayActivity, with its details
 * as string extras, or submits it directly.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import com.android.pay.PayWayActivity;
import com.galvenix.calllog.PrefsUtil;

/**
 * Opens the pay-way screen when recharge is "0", otherwise submits with channel 3.
 */
class PayWayListener implements View.OnClickListener{
	final SHB_OnlinePay2 activity;
	
	PayWayListener(SHB_OnlinePay2 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if ("0".equals(activity.recharge)) {
			Intent intent4;
			intent4 = new Intent(activity,
					PayWayActivity.class);
			// The extras come from OrdersInfo: getLogo as order_type, getCreateTime as order_id,
			// getSummary as sys_BusMain and getRating, the total the watchers stored, as money.
			// The user id is read from the shb_user_data store.
			intent4.putExtra("order_type",
					activity.OrdersInfo.getLogo());
			// 带入userid
			intent4.putExtra(
					"userid",
					PrefsUtil.getString2(
							"shb_user_data",
							"shb_user_id"));
			intent4.putExtra("order_id", activity.OrdersInfo.getCreateTime()
					+ "");
			intent4.putExtra("sys_BusMain",
					activity.OrdersInfo.getSummary() + "");
			intent4.putExtra("money", activity.OrdersInfo.getRating()
					+ "");
			activity.startActivity(intent4);
		}else {
			activity.OrdersInfo.setRank(3);
			activity.submitOrder(activity.OrdersInfo);
		}
	}
}
