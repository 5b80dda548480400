/*
 * On a tap, stores the 代驾 label in defaultMonth and a fixed page index on the app object, then
 * opens the business hall from the home activity.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;

class DesignatedDriverClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	DesignatedDriverClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EdjApp.getInstance().defaultMonth = "代驾";
		this.activity.app.pageIndex = 1515;
		this.activity.openBusinessHall();
	}

}
