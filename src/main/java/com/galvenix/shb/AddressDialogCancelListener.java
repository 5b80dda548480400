/*
 * Cancels the AlertDialog it was built with when the bound view is clicked; the activity reference
 * is stored but this click does not use it.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.view.View;

class AddressDialogCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final SHB_AddressListActivity activity;

    AddressDialogCancelListener(SHB_AddressListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
