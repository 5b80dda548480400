/*
 * Opens NewReceivOrderActivity from the home activity with a custom slide transition.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import com.galvenix.driverhire.R;

class ReceiveOrderClickListener implements View.OnClickListener {

	final NewHomeActivity	activity;

	ReceiveOrderClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent sendIntent = new Intent(this.activity, NewReceivOrderActivity.class);
		this.activity.startActivity(sendIntent);
		// Must follow startActivity directly to replace the default animation for this switch.
		this.activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
	}

}
