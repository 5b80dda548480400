/*
 * Retry handler on the RechargeFail screen that finishes the screen and starts a new
 * RechargeActivity so the recharge can be tried again.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class RetryOrderListener implements View.OnClickListener {

    final RechargeFail fail;

    RetryOrderListener( RechargeFail fail ) {
        this.fail = fail;
    }

    @Override
    public void onClick( View v ) {
        fail.finish();
        Intent intent = new Intent( fail, RechargeActivity.class );
        fail.startActivity( intent );
    }
}
