/*
 * Switches the money packet screen to its card tab. It marks the card tab checked and the e-coin
 * tab unchecked, reloads the pay list, then shows the card list and hides the e-coin list.
 */
package com.galvenix.driverhire;

import android.view.View;

class CardTabClickListener implements View.OnClickListener {
	final Edj_MoneyPacketActivity activity;

	CardTabClickListener(Edj_MoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.cardTab.setBackgroundResource(R.drawable.edj_card_checked);
		activity.ecoinTab.setBackgroundResource(R.drawable.edj_ecoin_nochecked);
		activity.loadPayList();
		activity.cardList.setVisibility(View.VISIBLE);
		activity.ecoinList.setVisibility(View.GONE);
	}
}
