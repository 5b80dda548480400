/*
 * Back button handler that finishes the E-coin activity it holds.
 */
package com.galvenix.shb;

import android.view.View;

class NewECoinBackListener implements View.OnClickListener {
	final NewE_CoinActivity activity;
	
	NewECoinBackListener(NewE_CoinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
