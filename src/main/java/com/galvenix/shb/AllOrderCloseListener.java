/*
 * Finishes the order list activity when the bound view is clicked.
 */
package com.galvenix.shb;

import android.view.View;

class AllOrderCloseListener implements View.OnClickListener {
    final SHB_AllOrderActivity activity;

    AllOrderCloseListener(SHB_AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
