/*
 * Click handler on the card list screen that opens the card payment screen and leaves the list
 * activity on the back stack.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class NewCardPayListener implements View.OnClickListener {
	final NewCardActivity activity;
	
	NewCardPayListener(NewCardActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,NewCardPayActivity.class);
		activity.startActivity(intent);
	}
}
