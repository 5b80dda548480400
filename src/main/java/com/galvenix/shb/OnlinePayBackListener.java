/*
 * Back control for the first online pay screen; a click simply finishes SHB_OnlinePay1.
 */
package com.galvenix.shb;

import android.view.View;

class OnlinePayBackListener implements View.OnClickListener{
	final SHB_OnlinePay1 activity;
	
	OnlinePayBackListener(SHB_OnlinePay1 activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
