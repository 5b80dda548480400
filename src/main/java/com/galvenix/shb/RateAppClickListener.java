/*
 * Sends the user to an installed app market to rate the app, trying three store packages in a
 * fixed order. If none is installed, it shows a hint dialog instead.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	RateAppClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PackageManager packageManager = this.activity.getPackageManager();
		Intent pandaSpaceIntent = new Intent();
		pandaSpaceIntent = new Intent();
		pandaSpaceIntent = new Intent();
		Intent appStoreIntent = packageManager.getLaunchIntentForPackage("com.qihoo.appstore");
		pandaSpaceIntent = packageManager.getLaunchIntentForPackage("com.dragon.android.pandaspace");
		Intent marketIntent = packageManager.getLaunchIntentForPackage("com.hiapk.marketpho");
		// Order of preference: com.qihoo.appstore, then com.hiapk.marketpho, then
		// com.dragon.android.pandaspace. getLaunchIntentForPackage returns null for packages that
		// are not installed.
		if (appStoreIntent != null) {
			this.activity.startActivity((Intent) appStoreIntent);
		} else if (marketIntent != null) {
			this.activity.startActivity((Intent) marketIntent);
		} else if (pandaSpaceIntent != null) {
			this.activity.startActivity(pandaSpaceIntent);
		} else {
			new AlertDialog.Builder(this.activity).setTitle("提示").setMessage("请您到您常用的手机市场给我们好评").setPositiveButton("确定", null).show();
		}
	}

}
