/*
 * Flips the activity's isAgree flag on each click and sets the pressed or normal drawable on
 * iv_isread to match the new state.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

class RegisterSexToggleListener implements View.OnClickListener{

	final SHB_New_RegisterActivity activity;
	RegisterSexToggleListener(SHB_New_RegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.isAgree = !activity.isAgree;
		if (activity.isAgree) {
			activity.iv_isread.setBackgroundResource(R.drawable.sex_pressed);
		} else {
			activity.iv_isread.setBackgroundResource(R.drawable.sex_normal);
		}
	}
}
