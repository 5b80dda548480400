/*
 * Opens the bank choice dialog on tap, passing the bank names the submit screen loaded from
 * resources.
 */
package com.android.pay;

import android.view.View;

class BankSelectListener implements View.OnClickListener {

	final PayWaySubmitActivity activity;

	BankSelectListener(PayWaySubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBankDialog(activity.bankNames);
	}
}
