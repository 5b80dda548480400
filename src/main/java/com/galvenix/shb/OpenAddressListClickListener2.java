/*
 * Opens SHB_AddressListActivity with an explicit intent that carries no extras and asks for no
 * result back.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

/**
 * 打开地址列表点击事件 
 */
class OpenAddressListClickListener2 implements View.OnClickListener {
    
    final QuickOrderActivity activity;

    OpenAddressListClickListener2( QuickOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SHB_AddressListActivity.class);
        activity.startActivity(intent);
    }
}
