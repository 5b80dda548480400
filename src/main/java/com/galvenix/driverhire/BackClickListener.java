/*
 * Back-button handler that only finishes the RechargeActivity it holds.
 */
package com.galvenix.driverhire;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    BackClickListener( RechargeActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.finish();

    }
}
