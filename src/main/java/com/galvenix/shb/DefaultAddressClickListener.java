/*
 * Marks the tapped entry as the default address by its id. It then reloads the activity's address
 * list from the store and tells the adapter to redraw.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

import com.galvenix.api.CodeEntry;

/**
 * 地址条目点击事件 
 */
class DefaultAddressClickListener implements AdapterView.OnItemClickListener {
    
    final SHB_AddressListActivity activity;

    DefaultAddressClickListener(SHB_AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.addresses. Its item is cast to CodeEntry to get the id passed
        // to setDefaultAddress.
        activity.addressStore.setDefaultAddress(((CodeEntry) activity.addresses.get(position)).getId());
        activity.addresses = activity.addressStore.getAddresses();
        activity.adapter.notifyDataSetChanged();
    }
}
