/*
 * On a tap, stores the plumbing and electrical repair label in defaultMonth and a fixed page index
 * on the app object, then opens the business hall from the home activity.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;

// 水电维修
class PlumbingClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	PlumbingClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EdjApp.getInstance().defaultMonth = "水电维修";
		this.activity.app.pageIndex = 1393;
		this.activity.openBusinessHall();
	}

}
