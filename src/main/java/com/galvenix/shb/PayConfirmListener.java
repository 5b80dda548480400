/*
 * Decides how the order is paid when the confirm control is clicked, using the four amounts the
 * watchers maintain. The outcomes are online only, card or voucher only, mixed, or rejected when
 * all four are zero. The chosen mode is stored through OrdersInfo.setReviewCount before the order
 * moves on.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import com.galvenix.calllog.CommonUtil;

class PayConfirmListener implements View.OnClickListener{
	final SHB_OnlinePay1 activity;
	
	PayConfirmListener(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// Online only applies when the base or service amount is nonzero and there is no card and
		// no voucher: base 50, service 0, card 0 and voucher 0 give review count 1 and open
		// SHB_OnlinePay2.
		if ((activity.baseMoney!=0 && activity.cardMoney==0 && activity.quanTotalMoney==0) || (activity.serviceCharge!=0 && activity.cardMoney==0 && activity.quanTotalMoney==0)) {
			//在线支付
			activity.OrdersInfo.setReviewCount(1);
			Intent intent = new Intent(activity, SHB_OnlinePay2.class);
			intent.putExtra("OrdersInfo", activity.OrdersInfo);
			// totalMoney includes cardMoney but not the voucher, while otherpay carries
			// finalTotalMoney, which is base plus service.
			activity.unusedUnitAmount=activity.baseMoney+activity.serviceCharge+activity.cardMoney;
			intent.putExtra("totalMoney", activity.unusedUnitAmount);
			intent.putExtra("otherpay", activity.finalTotalMoney);
			activity.startActivity(intent);
		}else if ((activity.cardMoney!=0 && activity.baseMoney==0 && activity.serviceCharge==0) || (activity.quanTotalMoney!=0 && activity.baseMoney==0 && activity.serviceCharge==0)) {
			//仅用卡券或代金券支付
			activity.OrdersInfo.setReviewCount(3);
			activity.createOrder(activity.OrdersInfo);

		}else if ((activity.baseMoney==0 && activity.serviceCharge==0) && (activity.cardMoney==0 && activity.quanTotalMoney==0)) {
			// Reached only when all four amounts are zero.
			CommonUtil.showLongToast("消费金额不能为零", activity.context);
		}else {
			//混合支付
			activity.OrdersInfo.setReviewCount(2);
			Intent intent = new Intent(activity, SHB_OnlinePay2.class);
			intent.putExtra("OrdersInfo", activity.OrdersInfo);
			activity.unusedUnitAmount=activity.baseMoney+activity.serviceCharge+activity.cardMoney;
			intent.putExtra("totalMoney", activity.unusedUnitAmount);
			intent.putExtra("otherpay", activity.finalTotalMoney);
			activity.startActivity(intent);

		}
	}
}
