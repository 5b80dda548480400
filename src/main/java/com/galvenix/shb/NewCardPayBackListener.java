/*
 * Back button handler that finishes the card payment activity it holds.
 */
package com.galvenix.shb;

import android.view.View;

class NewCardPayBackListener implements View.OnClickListener {
	final NewCardPayActivity activity;
	
	NewCardPayBackListener(NewCardPayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
