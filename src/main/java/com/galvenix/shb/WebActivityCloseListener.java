/*
 * Close button handler for the web screen: it cancels the progress dialog if it is showing, then
 * finishes the activity.
 */
package com.galvenix.shb;

import android.view.View;

class WebActivityCloseListener implements View.OnClickListener {
	final SHB_WebActivity activity;
	
	WebActivityCloseListener(SHB_WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
          activity.progressDialog.cancel();
        activity.finish();
	}

}
