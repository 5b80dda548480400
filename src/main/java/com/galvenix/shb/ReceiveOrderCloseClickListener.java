/*
 * Closes the receive-order screen on click with the same slide animation pair, applied right after
 * finish() so it takes effect.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.driverhire.R;

class ReceiveOrderCloseClickListener implements android.view.View.OnClickListener{


	final NewReceivOrderActivity owner;

	ReceiveOrderCloseClickListener(NewReceivOrderActivity newReceivOrderActivity) {
		this.owner = newReceivOrderActivity;
	}

	@Override
			public void onClick(View v) {
				owner.finish();
				owner.overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
			}
}
