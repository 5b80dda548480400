/*
 * On a tap, stores the 管道疏通 label in defaultMonth and a fixed page index on the app object, then
 * opens the business hall from the home activity.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.app.EdjApp;

class DrainClearClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	DrainClearClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EdjApp.getInstance().defaultMonth = "管道疏通";
		this.activity.app.pageIndex = 1312;
		this.activity.openBusinessHall();
	}

}
