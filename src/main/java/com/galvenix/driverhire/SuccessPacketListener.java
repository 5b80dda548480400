/*
 * Handler on the RechargeSuccess screen that finishes it and opens Edj_MoneyPacketActivity, using
 * the finishing activity as the intent's context.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class SuccessPacketListener implements View.OnClickListener {

    final RechargeSuccess success;

    SuccessPacketListener( RechargeSuccess success ) {
        this.success = success;
    }

    @Override
    public void onClick( View v ) {
        success.finish();
        Intent intent = new Intent( success, Edj_MoneyPacketActivity.class );
        success.startActivity( intent );
    }
}
