/*
 * Dialog button handler that only dismisses the dialog it belongs to; the click never reads the
 * held activity.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final Edj_PersonInfoActivity activity;

        DismissListener(Edj_PersonInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
