/*
 * Click handler for the money packet screen's close control, which finishes the activity.
 */
package com.galvenix.driverhire;

import android.view.View;

/**
 * 钱包
 */
class MoneyPacketCloseListener implements View.OnClickListener {
	final Edj_MoneyPacketActivity activity;

	MoneyPacketCloseListener(Edj_MoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
