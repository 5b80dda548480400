/*
 * On a tap, stores the cleaning service label in defaultMonth and a fixed page index on the app
 * object, then opens the business hall from the home activity.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;

// 保洁
class CleaningClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	CleaningClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EdjApp.getInstance().defaultMonth = "保洁";
		this.activity.app.pageIndex = 1101;
		this.activity.openBusinessHall();
	}

}
