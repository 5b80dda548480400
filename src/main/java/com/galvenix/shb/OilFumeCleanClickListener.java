/*
 * On a tap, stores the range-hood service label in defaultMonth and a fixed page index on the app
 * object, then opens the business hall from the home activity.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;

// 油烟机清洗
class OilFumeCleanClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	OilFumeCleanClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EdjApp.getInstance().defaultMonth = "油烟机维修/清洗";
		this.activity.app.pageIndex = 1295;
		this.activity.openBusinessHall();
	}

}
