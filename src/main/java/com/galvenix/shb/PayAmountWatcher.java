/*
 * Tracks the amount-due field tv_yingpay. Each change stores the parsed value in baseMoney and,
 * when it is not negative, recomputes finalTotalMoney as baseMoney plus serviceCharge for
 * OrdersInfo and tv_otherpay.
 */
package com.galvenix.shb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PayAmountWatcher implements TextWatcher{
	final SHB_OnlinePay1 activity;
	
	PayAmountWatcher(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	public void afterTextChanged(Editable s) {
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String payAmount=activity.tv_yingpay.getText().toString().trim();
		
		// A lone "." is handled like empty input, so typing the decimal point first gives
		// baseMoney 0.00; with a service charge of 5, the screen then shows 5.0.
		if (!TextUtils.isEmpty(payAmount) && !payAmount.equals(".")) {
			activity.baseMoney=Double.parseDouble(payAmount);
			if (activity.baseMoney>=0.00) {
				activity.finalTotalMoney=activity.baseMoney+activity.serviceCharge;
				activity.OrdersInfo.setRating(activity.finalTotalMoney);
				activity.tv_otherpay.setText(""+activity.finalTotalMoney);
			}
		}else {
			activity.baseMoney=0.00;
			activity.finalTotalMoney=activity.baseMoney+activity.serviceCharge;
			activity.OrdersInfo.setRating(activity.finalTotalMoney);
			activity.tv_otherpay.setText(""+activity.finalTotalMoney);
		}
	}
}
