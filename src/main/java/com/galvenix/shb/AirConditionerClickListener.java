/*
 * On a tap, stores the air-conditioner service label in the shared defaultMonth field and a fixed
 * page index on the app object, then asks the home activity to open the business hall.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;

// 空调维修、清洗
class AirConditionerClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	AirConditionerClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EdjApp.getInstance().defaultMonth = "空调维修/清洗";
		this.activity.app.pageIndex = 1299;
		this.activity.openBusinessHall();
	}

}
