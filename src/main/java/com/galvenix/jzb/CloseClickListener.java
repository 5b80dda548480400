/*
 * Click listener that finishes the activity passed to its constructor; JZ_XianActivity uses it to
 * close itself when its button is pressed.
 */
package com.galvenix.jzb;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

	public void onClick(View arg0) {
		owner.finish();
	}

	final JZ_XianActivity owner;

	CloseClickListener(JZ_XianActivity owner) {
		this.owner = owner;
	}
}
