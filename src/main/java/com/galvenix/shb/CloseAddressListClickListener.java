/*
 * Closes the address list screen from its back button. It calls overridePendingTransition right
 * after finish so the given slide-in and slide-out animations apply to this exit.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

/**
 * 返回按钮点击事件 
 */
class CloseAddressListClickListener implements View.OnClickListener {
    
    final SHB_AddressListActivity activity;

    CloseAddressListClickListener(SHB_AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
    }
}
