/*
 * Back control for the second online pay screen; a click finishes SHB_OnlinePay2.
 */
package com.galvenix.shb;

import android.view.View;

class PayPageBackListener implements View.OnClickListener{
	final SHB_OnlinePay2 activity;
	
	PayPageBackListener(SHB_OnlinePay2 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
