/*
 * Click handler for the news title screen whose onClick is empty, so clicks on its view have no
 * effect.
 */
package com.galvenix.shb;

import android.view.View;

class NewsTitleNoopClickListener implements View.OnClickListener{
	final SHB_NewsTitleActivity activity;
	
	NewsTitleNoopClickListener(SHB_NewsTitleActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		
	}
	
}
