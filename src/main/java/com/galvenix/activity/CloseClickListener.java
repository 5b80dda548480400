/*
 * Closes the card payment screen by finishing its activity.
 */
package com.galvenix.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CardPayActivity activity;

	CloseClickListener(CardPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
