/*
 * Tracks the service-fee field tv_xiaofei. Each change parses it into serviceCharge and rebuilds
 * finalTotalMoney as baseMoney plus serviceCharge, which is stored through OrdersInfo.setRating
 * and shown in tv_otherpay.
 */
package com.galvenix.shb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class DiscountWatcher implements TextWatcher{
	final SHB_OnlinePay1 activity;
	
	DiscountWatcher(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	public void afterTextChanged(Editable s) {
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String serviceFee=activity.tv_xiaofei.getText().toString().trim();
		if (!TextUtils.isEmpty(serviceFee)) {
			try {
				// Unparseable text becomes 0.00: with base 30, a fee of "abc" shows 30.0 and a fee
				// of "4.5" shows 34.5.
				activity.serviceCharge=Double.parseDouble(serviceFee);
			} catch (NumberFormatException e) {
				activity.serviceCharge=0.00;
			}
			activity.finalTotalMoney=activity.baseMoney+activity.serviceCharge;
			activity.OrdersInfo.setRating(activity.finalTotalMoney);
			activity.tv_otherpay.setText(""+activity.finalTotalMoney);
		}else {
			// An empty field counts as a zero fee, so the total falls back to baseMoney alone.
			activity.serviceCharge=0.00;
			activity.finalTotalMoney=activity.baseMoney+activity.serviceCharge;
			activity.OrdersInfo.setRating(activity.finalTotalMoney);
			activity.tv_otherpay.setText(""+activity.finalTotalMoney);
		}
	}
}
