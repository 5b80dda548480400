/*
 * Leaves the payment-failed screen. It broadcasts the order refresh action, asks EdjApp to finish
 * both online pay screens by their package-prefixed names, and then finishes itself.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import com.galvenix.app.EdjApp;

class PayFailHomeListener implements View.OnClickListener{
	final SHB_OnlinePayFail activity;
	
	PayFailHomeListener(SHB_OnlinePayFail activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent("com.galvenix.refurbish.order.data");
		activity.sendBroadcast(intent);
		// 销毁在线支付界面
		String gVC = activity.getPackageName() + "."
				+ "SHB_OnlinePay1";
		EdjApp.finishActivity(gVC);
		String gVCO = activity.getPackageName() + "."
				+ "SHB_OnlinePay2";
		EdjApp.finishActivity(gVCO);
		activity.finish();
	}
}
