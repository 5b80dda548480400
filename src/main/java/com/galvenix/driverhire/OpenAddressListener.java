/*
 * Opens the address list screen from the one-key order screen when the bound view is clicked,
 * starting it without asking for a result.
 */
package com.galvenix.driverhire;

import android.content.Intent;
import android.view.View;

class OpenAddressListener implements View.OnClickListener {
	final OneKeyOrder order;

        OpenAddressListener(OneKeyOrder order) {
		this.order = order;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.order,
				Edj_AddressListActivity.class);
		this.order.startActivity(intent);
	}
}
