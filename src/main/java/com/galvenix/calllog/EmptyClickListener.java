/*
 * Dialog button handler whose onClick does nothing with the dialog or the button id.
 */
package com.galvenix.calllog;

import android.content.DialogInterface;

/**
 * 按钮点击监听
 *
 */
class EmptyClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}
}
