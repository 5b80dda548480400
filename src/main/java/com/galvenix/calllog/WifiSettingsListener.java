/*
 * Dialog button handler that cancels the dialog, then opens the system Wi-Fi settings screen from
 * the activity it was built with.
 */
package com.galvenix.calllog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开wifi设置
 */
class WifiSettingsListener  implements DialogInterface.OnClickListener {
	
	private final Activity activity;
	
	WifiSettingsListener(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}

}
