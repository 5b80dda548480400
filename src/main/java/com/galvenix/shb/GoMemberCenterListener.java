/*
 * Click handler on the password-update screen that opens the member center and then finishes the
 * current activity, so Back does not return to it.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class GoMemberCenterListener implements View.OnClickListener {
	final SHB_UpdatePwdActivity activity;

    GoMemberCenterListener(SHB_UpdatePwdActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,NewMemberCenterActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
