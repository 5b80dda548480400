/*
 * Keeps the card amount in step with the et_cardpay field. The parsed value goes to cardMoney and
 * the OrdersInfo street, the card key extraNoteOne goes to the description, and the shown total is
 * rebuilt from baseMoney plus serviceCharge.
 */
package com.galvenix.shb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CouponWatcher implements TextWatcher{
	final SHB_OnlinePay1 activity;
	
	CouponWatcher(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	public void afterTextChanged(Editable s) {
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String cardPay=activity.et_cardpay.getText().toString().trim();
		if (!TextUtils.isEmpty(cardPay)) {
			try {
				// Non-numeric text such as "." yields 0.00 instead of an exception.
				activity.cardMoney=Double.parseDouble(cardPay);
			} catch (NumberFormatException e) {
				activity.cardMoney=0.00;
			}
			activity.OrdersInfo.setStreet(activity.cardMoney);
			// extraNoteOne holds the key OnlinePayHandler took from the card map. It is recorded
			// only while an amount is entered, and the empty branch clears it.
			activity.OrdersInfo.setDescription(activity.extraNoteOne);
			// cardMoney does not enter this total: with base 80 and service 0, any card entry
			// still shows 80.0.
			activity.finalTotalMoney=activity.baseMoney+activity.serviceCharge;
			activity.OrdersInfo.setRating(activity.finalTotalMoney);
			activity.tv_otherpay.setText(""+activity.finalTotalMoney);
		}else {
			activity.cardMoney=0.00;
			activity.OrdersInfo.setStreet(activity.cardMoney);
			activity.OrdersInfo.setDescription("");
			activity.finalTotalMoney=activity.baseMoney+activity.serviceCharge;
			activity.OrdersInfo.setRating(activity.finalTotalMoney);
			activity.tv_otherpay.setText(""+activity.finalTotalMoney);
			
		}
	}
}
