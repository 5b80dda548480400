/*
 * Cancels the clicked dialog, so any cancel listener on it runs before dismissal.
 */
package com.galvenix.calllog;

import android.content.DialogInterface;

/**
 * 按钮取消监听
 */
class DialogCancelClickListener  implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
