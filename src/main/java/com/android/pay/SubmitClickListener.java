/*
 * Forwards submit button taps to submitPayment, which validates the form and sends the payment
 * request.
 */
package com.android.pay;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final PayWaySubmitActivity activity;

	SubmitClickListener(PayWaySubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPayment();
	}
}
