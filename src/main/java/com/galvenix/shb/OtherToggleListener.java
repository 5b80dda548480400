/*
 * Toggles the voucher option on the first online pay screen, mirroring BalanceToggleListener.
 * Selecting the voucher clears and deselects the service card; deselecting it clears the voucher
 * entry and the OrdersInfo voucher money.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

class OtherToggleListener implements View.OnClickListener{
	final SHB_OnlinePay1 activity;
	
	OtherToggleListener(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// isOtherPay true means the voucher is not selected, and each click flips it.
		if (activity.isOtherPay) {
			//选中代金券，同时取消卡券
			activity.ll_onlinepay_dai.setBackgroundResource(R.drawable.shb_pay3_item);
			activity.iv_dai.setBackgroundResource(R.drawable.shb_checked);
			activity.ll_quanedit.setVisibility(View.VISIBLE);
			activity.isOtherPay=false;
			activity.ll_servecard.setBackgroundResource(R.drawable.shb_pay2_bg);
			activity.iv_select.setBackgroundResource(R.drawable.shb_nochecked);
			activity.ll_cardedit.setVisibility(View.GONE);
			activity.et_cardpay.setText("");
			activity.OrdersInfo.setStreet(0.0);
			// flag_fuwuka=true puts the card back in its unselected state, so
			// BalanceToggleListener's next click selects it.
			activity.flag_fuwuka=true;
		}else {
			//取消代金券
			activity.ll_onlinepay_dai.setBackgroundResource(R.drawable.shb_pay2_bg);
			activity.iv_dai.setBackgroundResource(R.drawable.shb_nochecked);
			activity.ll_quanedit.setVisibility(View.GONE);
			activity.et_dai.setText("");
			activity.OrdersInfo.setVoucherMoney(0.0);
			activity.isOtherPay=true;
		}
	}
}
