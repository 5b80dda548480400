/*
 * Routes the pay button by how the total splits between card and other payment, tagging the order
 * with a review count that marks which case applied.
 */
package com.galvenix.activity;

import android.content.Intent;
import android.view.View;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.shb.SHB_OnlinePay2;

class PayClickListener implements View.OnClickListener {
	final CardPayActivity activity;

	PayClickListener(CardPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No card amount: type 1, and the full amount goes to online payment.
		if (activity.money != 0 && activity.totalBalance == 0) {
			activity.orderInfo.setReviewCount(1);
			Intent intent = new Intent(activity, SHB_OnlinePay2.class);
			intent.putExtra("OrdersInfo", activity.orderInfo);
			intent.putExtra("totalMoney", activity.money);
			intent.putExtra("otherpay", activity.originalMoney);
			activity.startActivity(intent);
		} else if (activity.money != 0 && activity.money == activity.totalBalance) {
			activity.orderInfo.setReviewCount(3);
			activity.saveOrderDetails(activity.orderInfo);
		} else if (activity.money == 0) {
			CommonUtil.showLongToast("消费金额不能为零",activity.context);
		} else {
			activity.orderInfo.setReviewCount(2);
			Intent intent = new Intent(activity, SHB_OnlinePay2.class);
			intent.putExtra("OrdersInfo", activity.orderInfo);
			intent.putExtra("totalMoney", activity.money);
			intent.putExtra("otherpay", activity.originalMoney);
			activity.startActivity(intent);
		}
	}

}
