/*
 * Dialog button handler that asks CommonUtil to show its exit dialog on the NetworkChecker's
 * context and then cancels the dialog it was clicked in.
 */
package com.galvenix.app;

import android.content.DialogInterface;

import com.galvenix.calllog.CommonUtil;

class ActionClickListener implements DialogInterface.OnClickListener {

	final NetworkChecker activity1;

	ActionClickListener(NetworkChecker activity) {
		activity1 = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		CommonUtil.showExitDialog(activity1.context);
		arg0.cancel();
	}

}
