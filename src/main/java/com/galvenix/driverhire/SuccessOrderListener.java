/*
 * Handler on the RechargeSuccess screen that finishes it, opens PersonnelListActivity and then
 * calls getLoginInfo on the finishing activity, after the new screen has been started.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class SuccessOrderListener implements View.OnClickListener {

    final RechargeSuccess success;

    SuccessOrderListener( RechargeSuccess success ) {
        this.success = success;
    }

    @Override
    public void onClick( View v ) {
        success.finish();
        Intent intent = new Intent( success, PersonnelListActivity.class );
        success.startActivity( intent );
        success.getLoginInfo();
    }
}
