/*
 * Click handler for the pay-now control on the second online pay screen. The branch taken also
 * sets app.deviceId, which PayResultCallback later reads to choose between the recharge and order
 * result screens.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.pay.PayClient;

/**
 * Starts payment through PayClient or submits the order, depending on recharge.
 */
class OnlinePayNowListener implements View.OnClickListener{
	final SHB_OnlinePay2 activity;
	
	OnlinePayNowListener(SHB_OnlinePay2 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if ("0".equals(activity.recharge)) {
			PayClient pay = new PayClient();
			// deviceId "1" makes the result callback open RechargeSuccess or RechargeFail.
			activity.app.deviceId = "1";
			pay.pay(activity, activity.OrdersInfo.getSummary() + "-"
					+ activity.OrdersInfo.getCreateTime(), activity.OrdersInfo.getLogo(),
					activity.OrdersInfo.getLogo(), activity.OrdersInfo.getRating());
			pay.setPayCallback(activity.payCallback);
		}else {
			activity.app.deviceId = "0";
			// On the non-recharge path the order is marked with rank 1 before submitOrder.
			activity.OrdersInfo.setRank(1);
			activity.submitOrder(activity.OrdersInfo);
		}
	}
}
