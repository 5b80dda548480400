/*
 * Closes the price screen by finishing its activity when the bound view is clicked.
 */
package com.galvenix.driverhire;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final Edj_PriceActivity activity;

        CloseClickListener(Edj_PriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
