/*
 * Closes the about-us screen: a click on the attached view finishes the activity it was built
 * with.
 */
package com.galvenix.shb;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {
	final NewAboutUsActivity activity;

    AboutUsCloseListener(NewAboutUsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v)
   {
     activity.finish();
   }
}
