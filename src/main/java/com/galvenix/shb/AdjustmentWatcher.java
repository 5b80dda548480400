package com.galvenix.shb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Stores the voucher amount as the voucher input changes.
 */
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
		String walletInput=activity.voucherInput.getText().toString().trim();
		if (!TextUtils.isEmpty(walletInput)) {
			activity.walletAmount=Double.parseDouble(walletInput);
			activity.ordersInfo.setVoucherMoney(activity.walletAmount);
			// A negative voucher amount is still stored but leaves the total unrefreshed.
			if (activity.walletAmount>=0.00) {
				activity.totalMoney=activity.baseMoney+activity.surcharge;
				activity.ordersInfo.setTotalMoney(activity.totalMoney);
				activity.otherPayText.setText(""+activity.totalMoney);
			}
		}else {
			activity.walletAmount=0.00;
			activity.ordersInfo.setVoucherMoney(activity.walletAmount);
			activity.totalMoney=activity.baseMoney+activity.surcharge;
			activity.ordersInfo.setTotalMoney(activity.totalMoney);
			activity.otherPayText.setText(""+activity.totalMoney);
			
		}
	}
}
