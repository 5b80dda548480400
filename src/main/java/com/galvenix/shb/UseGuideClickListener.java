/*
 * Opens the usage guide screen on top of the home activity whenever the bound view is tapped.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class UseGuideClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	UseGuideClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, NewUseGuideActivity.class);
		this.activity.startActivity(intent);
	}

}
