/*
 * Closes the password-success screen on click by finishing the activity, with no other action.
 */
package com.galvenix.shb;

import android.view.View;

class SuccessCloseClickListener implements View.OnClickListener {

    final SHB_SuccessPWDActivity activity;

    SuccessCloseClickListener(SHB_SuccessPWDActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
