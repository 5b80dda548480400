/*
 * Leaves the password update screen on click: a logged-in user goes to the init screen and anyone
 * else goes to the login screen, and the update screen finishes either way so Back does not return
 * to it.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class NavigateAfterUpdateListener implements View.OnClickListener {
	final Edj_UpdatePwdActivity activity;

        NavigateAfterUpdateListener(Edj_UpdatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (NavigateAfterUpdateListener.this.activity.app.loggedIn) {
			Intent intent = new Intent(NavigateAfterUpdateListener.this.activity,Edj_InitActivity.class);
			NavigateAfterUpdateListener.this.activity.startActivity(intent);
			NavigateAfterUpdateListener.this.activity.finish();
		} else {
			Intent intent = new Intent(NavigateAfterUpdateListener.this.activity,Edj_LoginActivity.class);
			NavigateAfterUpdateListener.this.activity.startActivity(intent);
			NavigateAfterUpdateListener.this.activity.finish();
		}
	}
}
