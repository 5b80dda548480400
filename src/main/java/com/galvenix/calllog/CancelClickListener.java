package com.galvenix.calllog;

import android.content.DialogInterface;

/**
 * Does nothing; the dialog dismisses itself on button click.
 */
class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
