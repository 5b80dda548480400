package com.galvenix.calllog;

import android.app.Activity;
import android.content.DialogInterface;

import com.galvenix.app.EdjApp;

/**
 * 确认关闭程序：关掉所有页面
 */
class ExitClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		EdjApp.finishAllActivities();
		activity.finish();
	}

}
