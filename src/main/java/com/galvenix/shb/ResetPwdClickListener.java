/*
 * Opens the find-password screen and finishes this one, so pressing back from the new screen does
 * not come back here.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class ResetPwdClickListener implements View.OnClickListener {

    final SHB_SuccessPWDActivity activity;

    ResetPwdClickListener(SHB_SuccessPWDActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, SHB_FindPWDActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
