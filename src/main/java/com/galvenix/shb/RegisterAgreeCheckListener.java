/*
 * Copies the agreement checkbox state into the activity's agreed flag, which
 * RegisterSubmitListener checks before it submits.
 */
package com.galvenix.shb;

import android.widget.CompoundButton;

/**
 * 注册页同意协议的check事件
 */
class RegisterAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SHB_RegisterActivity activity;
	RegisterAgreeCheckListener(SHB_RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.activity.agreed = true;
		} else {
			this.activity.agreed = false;
		}
	}
}
