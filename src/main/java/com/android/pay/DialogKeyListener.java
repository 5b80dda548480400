/*
 * Key listener for the loading dialog that consumes Home and Search presses by returning true;
 * every other key, Back included, is passed on.
 */
package com.android.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

	final PayWaySubmitActivity activity;

	DialogKeyListener(PayWaySubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
