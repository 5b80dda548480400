/*
 * Logs the user out when the confirming dialog button is pressed. It removes the stored name,
 * password, id, rank and mname from the shb_user_data preferences, clears the auto-login flag and
 * marks the app as logged out. It then sends code 31 to the person info screen's handler.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;
import android.os.Message;

import com.galvenix.calllog.PrefsUtil;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final Edj_PersonInfoActivity activity;

        LogoutClickListener(Edj_PersonInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		PrefsUtil.remove("shb_user_data", "shb_user_name");
		PrefsUtil.remove("shb_user_data", "shb_user_passwd");
		PrefsUtil.remove("shb_user_data", "shb_user_id");
		PrefsUtil.remove("shb_user_data", "shb_user_rank");
		PrefsUtil.remove("shb_user_data", "shb_user_mname");
		// isAutoLogin is removed and then written back as an empty string, so the key stays
		// present but blank.
		PrefsUtil.remove("SHB_New_LoginActivity", "isAutoLogin");
		LogoutClickListener.this.activity.app.loggedIn=false;
		PrefsUtil.putString("SHB_New_LoginActivity", "isAutoLogin", "");
        // sendEmptyMessage builds a new message, so only the what value 31 reaches the handler.
        Message msg = LogoutClickListener.this.activity.handler.obtainMessage();
		msg.what=31;
		LogoutClickListener.this.activity.handler.sendEmptyMessage(msg.what);
	}
}
