/*
 * Closes the news title screen when its back control is clicked by finishing the activity.
 */
package com.galvenix.shb;

import android.view.View;

class NewsTitleBackListener implements View.OnClickListener{
	final SHB_NewsTitleActivity activity;
	
	NewsTitleBackListener(SHB_NewsTitleActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
