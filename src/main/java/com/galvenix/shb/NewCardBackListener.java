/*
 * Back button handler that finishes the card list activity it was created for.
 */
package com.galvenix.shb;

import android.view.View;

class NewCardBackListener implements View.OnClickListener {
	final NewCardActivity activity;
	
	NewCardBackListener(NewCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
