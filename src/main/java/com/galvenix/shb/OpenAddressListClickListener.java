/*
 * Opens the saved-address list screen from the booking activity. It is started without a request
 * code, so no result comes back here.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

class OpenAddressListClickListener implements android.view.View.OnClickListener{

	final NewOnlineBookingActivity owner;

	OpenAddressListClickListener(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}
	@Override
		public void onClick(View v) {
			// 跳入保存的地址
			Intent addressListIntent = new Intent(owner,
					SHB_AddressListActivity.class);
			owner.startActivity(addressListIntent);
		}
}
