/*
 * Click listener for the password screen whose onClick does nothing; it only holds a reference to
 * the owning activity.
 */
package com.galvenix.shb;

import android.view.View;

class ModifyPwdEmptyClickListener implements android.view.View.OnClickListener{

	final NewModifyPwdActivity owner;

	ModifyPwdEmptyClickListener(NewModifyPwdActivity newModifyPwdActivity) {
		this.owner = newModifyPwdActivity;
	}

	@Override
			public void onClick(View v) {
			}
}
