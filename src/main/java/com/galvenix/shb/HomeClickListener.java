/*
 * Opens NewHomeActivity from the sign-in screen when clicked. The sign-in activity is not
 * finished, so pressing back returns to it.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final SHB_SignInActivity activity;

    HomeClickListener(SHB_SignInActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, NewHomeActivity.class);
        activity.startActivity(intent);
    }

}
