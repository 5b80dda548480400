package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

/**
 * Toggles the voucher option; selecting it deselects the card.
 */
class OtherToggleListener implements View.OnClickListener{
	final SHB_OnlinePay1 activity;
	
	OtherToggleListener(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.autoRefresh) {
			//选中代金券，同时取消卡券
			activity.voucherLayout.setBackgroundResource(R.drawable.shb_pay3_item);
			activity.voucherIcon.setBackgroundResource(R.drawable.shb_checked);
			activity.voucherEditLayout.setVisibility(View.VISIBLE);
			activity.autoRefresh=false;
			activity.serviceCardLayout.setBackgroundResource(R.drawable.shb_pay2_bg);
			activity.selectIcon.setBackgroundResource(R.drawable.shb_nochecked);
			activity.cardEditLayout.setVisibility(View.GONE);
			// Clearing the card input and amount keeps only one discount type active at a time.
			activity.cardPayInput.setText("");
			activity.ordersInfo.setCardMoney(0.0);
			// Re-arms the card toggle so its next tap selects it.
			activity.autoSelect=true;
		}else {
			//取消代金券
			activity.voucherLayout.setBackgroundResource(R.drawable.shb_pay2_bg);
			activity.voucherIcon.setBackgroundResource(R.drawable.shb_nochecked);
			activity.voucherEditLayout.setVisibility(View.GONE);
			activity.voucherInput.setText("");
			activity.ordersInfo.setVoucherMoney(0.0);
			activity.autoRefresh=true;
		}
	}
}
