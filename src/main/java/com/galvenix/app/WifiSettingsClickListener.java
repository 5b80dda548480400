/*
 * Dialog button handler that cancels the dialog, then opens the system Wi-Fi settings screen
 * through the NetworkChecker's context using the android.settings.WIFI_SETTINGS action.
 */
package com.galvenix.app;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {

	final NetworkChecker activity1;

	WifiSettingsClickListener(NetworkChecker activity) {
		activity1 = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
		activity1.context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
	}

}
