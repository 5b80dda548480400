/*
 * Receives the PayClient result for SHB_OnlinePay2 and opens a result screen. State 2 counts as
 * success and any other state as failure. app.deviceId, which the pay-now and pay-status listeners
 * set to "1" when recharge is "0", selects the recharge screens over the online-pay ones.
 */
package com.galvenix.shb;

import android.content.Intent;

import com.galvenix.pay.PayClient;
import com.galvenix.calllog.DebugLog;
import com.galvenix.driverhire.RechargeFail;
import com.galvenix.driverhire.RechargeSuccess;

class PayResultCallback implements PayClient.PayCallback{
	final SHB_OnlinePay2 activity;
	
	PayResultCallback(SHB_OnlinePay2 activity){
		this.activity=activity;
	}
	@Override
	public void onPayResult(int state, String result) {
		if (2==state) {
			// The state and result text are logged the same way in both branches before the screen
			// is chosen.
			DebugLog.log("state====="+state+"-------result====="+result);
			if ("1".equals(activity.app.deviceId)) {
				Intent intent = new Intent(activity, RechargeSuccess.class);
				activity.startActivity(intent);
			}else {
				Intent intent = new Intent(activity, SHB_OnlinePaySuccess.class);
				activity.startActivity(intent);
			}
		}else {
			DebugLog.log("state====="+state+"-------result====="+result);
			if ("1".equals(activity.app.deviceId)) {
				Intent intent = new Intent(activity, RechargeFail.class);
				activity.startActivity(intent);
			}else {
				Intent intent = new Intent(activity, SHB_OnlinePayFail.class);
				activity.startActivity(intent);
			}
		}
	}
	
}
