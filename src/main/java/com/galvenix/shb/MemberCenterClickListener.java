/*
 * When the auto-login flag reads "yes", calls the home activity's login with the saved name and
 * password, then opens the member center.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

class MemberCenterClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	MemberCenterClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The jump below runs in both cases, whether or not the flag is set.
		if (PrefsUtil.getString2("SHB_New_LoginActivity", "isAutoLogin").equals("yes")) {
			String sName = PrefsUtil.getString2("shb_user_data", "shb_user_name");
			String sPass = PrefsUtil.getString2("shb_user_data", "shb_user_passwd");
			this.activity.login(sName, sPass);
		}
		CommonUtil.jumpToActivity(this.activity, "NewMemberCenterActivity", this.activity.app);
	}

}
