/*
 * On a tap, this only turns off the auto-login setting through LoginHelper; the listener opens no
 * other screen.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.helper.LoginHelper;

class AccountToggleClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	AccountToggleClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		LoginHelper.setAutoLogin(this.activity, false);
	}

}
