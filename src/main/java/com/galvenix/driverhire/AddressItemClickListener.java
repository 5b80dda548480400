/*
 * Handles taps on the saved-address list of Edj_AddressListActivity by copying the tapped entry's
 * name into the address input and storing it in preferences.
 */
package com.galvenix.driverhire;

import android.view.View;
import android.widget.AdapterView;

import com.galvenix.api.CodeEntry;
import com.galvenix.calllog.PrefsUtil;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final Edj_AddressListActivity activity;

    AddressItemClickListener( Edj_AddressListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView parent, View view, int position, long id ) {
        // The position indexes activity.addresses directly, so that list must still hold the
        // entries the list view shows.
        String address = ((CodeEntry)activity.addresses.get( position )).getName();
        activity.addressInput.setText( address );
        PrefsUtil.putString( "Edj_AddressListActivity", "address", address );

    }
}
