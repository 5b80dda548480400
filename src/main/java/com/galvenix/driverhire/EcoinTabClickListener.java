/*
 * Switches the money packet screen to its e-coin tab. It marks the e-coin tab checked and the card
 * tab unchecked, loads e-money data, and swaps visibility so only the e-coin list shows.
 */
package com.galvenix.driverhire;

import android.view.View;

class EcoinTabClickListener implements View.OnClickListener {
	final Edj_MoneyPacketActivity activity;

	EcoinTabClickListener(Edj_MoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.cardTab.setBackgroundResource(R.drawable.edj_card_nochecked);
		activity.ecoinTab.setBackgroundResource(R.drawable.edj_ecoin_checked);
		activity.loadEMoney();
		activity.cardList.setVisibility(View.GONE);
		activity.ecoinList.setVisibility(View.VISIBLE);
	}
}
