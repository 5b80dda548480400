/*
 * Click listener for the password screen with an empty onClick; the activity reference it stores
 * is never read.
 */
package com.galvenix.shb;

import android.view.View;

class ModifyPwdNoopClickListener implements android.view.View.OnClickListener{

	final NewModifyPwdActivity owner;

	ModifyPwdNoopClickListener(NewModifyPwdActivity newModifyPwdActivity) {
		this.owner = newModifyPwdActivity;
	}

	@Override
	public void onClick(View v) {
	}
}
