package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import com.android.pay.PayWayActivity;
import com.galvenix.calllog.PrefsUtil;

/**
 * Opens the pay-way screen when rechargeFlag is "0", otherwise submits with channel 3.
 */
class PayWayListener implements View.OnClickListener{
	final SHB_OnlinePay2 activity;
	
	PayWayListener(SHB_OnlinePay2 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if ("0".equals(activity.rechargeFlag)) {
			Intent intent4;
			intent4 = new Intent(activity,
					PayWayActivity.class);
			intent4.putExtra("order_type",
					activity.ordersInfo.getOrderType());
			// 带入userid
			intent4.putExtra(
					"userid",
					PrefsUtil.getString2(
							"shb_user_data",
							"shb_user_id"));
			// Values are passed as strings by appending "".
			intent4.putExtra("order_id", activity.ordersInfo.getOrderId()
					+ "");
			intent4.putExtra("sys_BusMain",
					activity.ordersInfo.getSysBusMain() + "");
			intent4.putExtra("money", activity.ordersInfo.getMoney()
					+ "");
			activity.startActivity(intent4);
		}else {
			activity.ordersInfo.setPayChannel(3);
			activity.submitOrder(activity.ordersInfo);
		}
	}
}
