/*
 * Recomputes the payable amount whenever the voucher field et_dai changes. It reads the field into
 * quanTotalMoney and writes it to OrdersInfo as voucher money, then refreshes finalTotalMoney and
 * tv_otherpay from baseMoney plus serviceCharge.
 */
package com.galvenix.shb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AdjustmentWatcher implements TextWatcher{
	final SHB_OnlinePay1 activity;
	
	AdjustmentWatcher(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	public void afterTextChanged(Editable s) {
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The callback's own arguments are ignored and et_dai is read again, so the result depends
		// only on that field's current text.
		String walletInput=activity.et_dai.getText().toString().trim();
		if (!TextUtils.isEmpty(walletInput)) {
			try {
				// Unparseable text such as "." becomes 0.00, so the voucher is cleared instead of
				// the callback throwing.
				activity.quanTotalMoney=Double.parseDouble(walletInput);
			} catch (NumberFormatException e) {
				activity.quanTotalMoney=0.00;
			}
			activity.OrdersInfo.setVoucherMoney(activity.quanTotalMoney);
			// A negative entry such as -3 is still stored as voucher money, but the shown total is
			// not refreshed.
			if (activity.quanTotalMoney>=0.00) {
				// The voucher is not part of this sum: with base 50 and service 5, typing 20 still
				// shows 55.0.
				activity.finalTotalMoney=activity.baseMoney+activity.serviceCharge;
				activity.OrdersInfo.setRating(activity.finalTotalMoney);
				activity.tv_otherpay.setText(""+activity.finalTotalMoney);
			}
		}else {
			// Empty input resets the voucher to zero and always refreshes the total.
			activity.quanTotalMoney=0.00;
			activity.OrdersInfo.setVoucherMoney(activity.quanTotalMoney);
			activity.finalTotalMoney=activity.baseMoney+activity.serviceCharge;
			activity.OrdersInfo.setRating(activity.finalTotalMoney);
			activity.tv_otherpay.setText(""+activity.finalTotalMoney);
			
		}
	}
}
