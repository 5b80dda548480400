package com.galvenix.calllog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.galvenix.shb.SHB_New_LoginActivity;

class LogoutClickListener implements android.content.DialogInterface.OnClickListener {

	private final Activity activity;

	LogoutClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Removes the saved credentials and turns off auto-login before going to the login screen,
        // so the user is not logged straight back in.
        PrefsUtil.remove("shb_user_data", "shb_user_name");
        PrefsUtil.remove("shb_user_data", "shb_user_passwd");
        PrefsUtil.remove("shb_user_data", "shb_user_id");
		dialog.dismiss();
		CommonUtil.showShortToast("注销成功", this.activity);
		PrefsUtil.putString("SHB_New_LoginActivity", "isAutoLogin", "no");
		this.activity.startActivity(new Intent(activity, SHB_New_LoginActivity.class));
		this.activity.finish();
	}
}
