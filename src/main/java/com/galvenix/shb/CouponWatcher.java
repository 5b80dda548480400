package com.galvenix.shb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Stores the card amount and code as the card input changes.
 */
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
		String cardPay=activity.cardPayInput.getText().toString().trim();
		if (!TextUtils.isEmpty(cardPay)) {
			// The card amount is recorded as discount but not subtracted; the total stays base
			// plus surcharge.
			activity.discount=Double.parseDouble(cardPay);
			activity.ordersInfo.setCardMoney(activity.discount);
			activity.ordersInfo.setCardCode(activity.extraNoteOne);
			activity.totalMoney=activity.baseMoney+activity.surcharge;
			activity.ordersInfo.setTotalMoney(activity.totalMoney);
			activity.otherPayText.setText(""+activity.totalMoney);
		}else {
			activity.discount=0.00;
			activity.ordersInfo.setCardMoney(activity.discount);
			// Empty input clears the card code as well as the amount.
			activity.ordersInfo.setCardCode("");
			activity.totalMoney=activity.baseMoney+activity.surcharge;
			activity.ordersInfo.setTotalMoney(activity.totalMoney);
			activity.otherPayText.setText(""+activity.totalMoney);
			
		}
	}
}
