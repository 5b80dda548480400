/*
 * Opens the web page screen from the register screen without finishing it, so pressing back
 * returns to registration.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class RegisterWebListener implements View.OnClickListener{

	final SHB_New_RegisterActivity activity;
	RegisterWebListener(SHB_New_RegisterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,SHB_WebActivity.class);
		activity.startActivity(intent);
	}
}
