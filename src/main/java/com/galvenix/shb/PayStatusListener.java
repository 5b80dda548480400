/*
 * Passes OrdersInfo to activity.payHelper when its control is clicked, after setting the rank and
 * app.deviceId that PayResultCallback later reads.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * Uses channel 4 in both branches; only deviceId differs, "1" when recharge is "0".
 */
class PayStatusListener implements View.OnClickListener{
	final SHB_OnlinePay2 activity;
	
	PayStatusListener(SHB_OnlinePay2 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if ("0".equals(activity.recharge)) {
			activity.OrdersInfo.setRank(4);
			activity.app.deviceId = "1";
			// When payHelper is null, the click only updates the rank and deviceId.
			if (activity.payHelper != null) {
				activity.payHelper.process(activity.OrdersInfo);
			}
		}else {
			activity.OrdersInfo.setRank(4);
			activity.app.deviceId = "0";
			if (activity.payHelper != null) {
				activity.payHelper.process(activity.OrdersInfo);
			}
		}
	}
}
