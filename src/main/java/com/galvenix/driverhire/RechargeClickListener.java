/*
 * Click handler on the money packet screen that starts RechargeActivity, without finishing the
 * money packet screen.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class RechargeClickListener implements View.OnClickListener {
	final Edj_MoneyPacketActivity activity;

	RechargeClickListener(Edj_MoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		activity.startActivity(intent);
	}
}
