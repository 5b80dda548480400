/*
 * Close-button handler that only finishes the RechargeFail screen it holds.
 */
package com.galvenix.driverhire;

import android.view.View;

class FailCloseListener implements View.OnClickListener {

    final RechargeFail fail;

    FailCloseListener( RechargeFail fail ) {
        this.fail = fail;
    }

    @Override
    public void onClick( View v ) {
        fail.finish();
    }
}
