package com.galvenix.shb;

import android.content.DialogInterface;
import android.widget.Toast;

import com.galvenix.calllog.PrefsUtil;

/**
 * Deletes the address with the given row _id (passed as position) when the confirm button is pressed, then reloads the
 * list from the store.
 */
class AddressDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    private final int position;
    final SHB_AddressListActivity activity;
    private final int isDefaultAddress;

    AddressDeleteClickListener(SHB_AddressListActivity activity, int position, int isDefaultAddress) {
        this.activity = activity;
        this.position = position;
        this.isDefaultAddress = isDefaultAddress;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.addressStore.deleteAddress(position);
        Toast.makeText(activity, "删除成功", 0).show();
        // The list is reloaded before notifyDataSetChanged, so the adapter shows the state after
        // the delete and not the stale list.
        activity.addresses = activity.addressStore.getAddresses();
        // A value of 0 marks the deleted entry as the default address, so the saved default is
        // reset to an empty string.
        if (isDefaultAddress == 0) { //如果选中的是默认地址，删除的时候清空默认地址，
            PrefsUtil.putString("SHB_AddressListActivity", "defaultAddress", "");
        }
        activity.adapter.notifyDataSetChanged();
    }
}
