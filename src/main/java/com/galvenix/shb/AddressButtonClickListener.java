/*
 * Forwards a click on the add-address button to the activity's showInsertDialog, passing the
 * clicked view along.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * 添加地址点击事件 
 */
class AddressButtonClickListener implements View.OnClickListener {
    
    final SHB_AddressListActivity activity;

    AddressButtonClickListener (SHB_AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInsertDialog(v);
    }
}
