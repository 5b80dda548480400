/*
 * Opens the about-us screen on top of the home activity whenever the bound view is tapped.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	AboutUsClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, NewAboutUsActivity.class);
		this.activity.startActivity(intent);
	}

}
