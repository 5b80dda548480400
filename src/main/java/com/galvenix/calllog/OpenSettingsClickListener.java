package com.galvenix.calllog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开wifi设置
 */
class OpenSettingsClickListener implements DialogInterface.OnClickListener {

	private final Context context;

	OpenSettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}

}
