/*
 * Handles a tap in the bank list dialog by copying the chosen name into the submit screen's bank
 * field and echoing it in a short toast.
 */
package com.android.pay;

import android.content.DialogInterface;
import android.widget.Toast;

class BankChoiceListener implements DialogInterface.OnClickListener {

	private final String[] bankNames;
	final PayWaySubmitActivity activity;

	BankChoiceListener(PayWaySubmitActivity activity, String[] bankNames) {
		this.activity = activity;
		this.bankNames = bankNames;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped row index, so bankNames must be the same array that was given to
		// setItems.
		activity.bankSelectView.setText(bankNames[which]);
		Toast.makeText(activity, bankNames[which], Toast.LENGTH_SHORT).show();
	}
}
