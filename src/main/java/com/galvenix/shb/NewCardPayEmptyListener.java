/*
 * Click listener for the card payment screen; a click does nothing.
 */
package com.galvenix.shb;

import android.view.View;

class NewCardPayEmptyListener implements View.OnClickListener {
	final NewCardPayActivity activity;
	
	NewCardPayEmptyListener(NewCardPayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
	}
}
