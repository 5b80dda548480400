/*
 * Dialog button handler whose click does nothing; any closing is left to the dialog itself.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final Edj_PersonInfoActivity activity;

        NoOpClickListener(Edj_PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
