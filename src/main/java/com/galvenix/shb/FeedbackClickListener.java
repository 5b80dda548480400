/*
 * Opens the feedback screen on top of the home activity whenever the bound view is tapped.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	FeedbackClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.activity, NewFeedbackActivity.class);
		this.activity.startActivity(i);
	}

}
