package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

/**
 * Toggles the card option; selecting it deselects the voucher.
 */
class BalanceToggleListener implements View.OnClickListener{
	final SHB_OnlinePay1 activity;
	
	BalanceToggleListener(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.autoSelect) {
			//选中卡券，同时取消代金券
			activity.serviceCardLayout.setBackgroundResource(R.drawable.shb_pay3_item);
			activity.selectIcon.setBackgroundResource(R.drawable.shb_checked);
			activity.cardEditLayout.setVisibility(View.VISIBLE);
			activity.autoSelect=false;
			activity.voucherLayout.setBackgroundResource(R.drawable.shb_pay2_bg);
			activity.voucherIcon.setBackgroundResource(R.drawable.shb_nochecked);
			activity.voucherEditLayout.setVisibility(View.GONE);
			// Clearing the voucher input and amount keeps only one discount type active at a time.
			activity.voucherInput.setText("");
			activity.ordersInfo.setVoucherMoney(0.0);
			// Re-arms the voucher toggle so its next tap selects it.
			activity.autoRefresh=true;
		}else {
			//取消卡券
			activity.serviceCardLayout.setBackgroundResource(R.drawable.shb_pay2_bg);
			activity.selectIcon.setBackgroundResource(R.drawable.shb_nochecked);
			activity.cardEditLayout.setVisibility(View.GONE);
			activity.cardPayInput.setText("");
			activity.ordersInfo.setCardMoney(0.0);
			activity.autoSelect=true;
		}
	}
}
