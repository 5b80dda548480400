/*
 * Toggles the service-card option on the first online pay screen. Selecting the card also
 * deselects the voucher, and OtherToggleListener does the reverse, so the two options exclude each
 * other.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

class BalanceToggleListener implements View.OnClickListener{
	final SHB_OnlinePay1 activity;
	
	BalanceToggleListener(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// flag_fuwuka true means the card is currently not selected, and each click flips it.
		if (activity.flag_fuwuka) {
			//选中卡券，同时取消代金券
			activity.ll_servecard.setBackgroundResource(R.drawable.shb_pay3_item);
			activity.iv_select.setBackgroundResource(R.drawable.shb_checked);
			activity.ll_cardedit.setVisibility(View.VISIBLE);
			activity.flag_fuwuka=false;
			activity.ll_onlinepay_dai.setBackgroundResource(R.drawable.shb_pay2_bg);
			activity.iv_dai.setBackgroundResource(R.drawable.shb_nochecked);
			activity.ll_quanedit.setVisibility(View.GONE);
			activity.et_dai.setText("");
			activity.OrdersInfo.setVoucherMoney(0.0);
			// isOtherPay=true marks the voucher as deselected, so its next click selects it again.
			activity.isOtherPay=true;
		}else {
			//取消卡券
			activity.ll_servecard.setBackgroundResource(R.drawable.shb_pay2_bg);
			activity.iv_select.setBackgroundResource(R.drawable.shb_nochecked);
			activity.ll_cardedit.setVisibility(View.GONE);
			// The card text and the OrdersInfo street value are both cleared, so a deselected card
			// carries no amount.
			activity.et_cardpay.setText("");
			activity.OrdersInfo.setStreet(0.0);
			activity.flag_fuwuka=true;
		}
	}
}
