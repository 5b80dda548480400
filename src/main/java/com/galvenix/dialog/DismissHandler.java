/*
 * Handles message 10, which LoadingDialog.dismiss posts. If the stored activity is still running
 * and the shared dialog is showing, it cancels and dismisses the dialog and then clears the static
 * reference.
 */
package com.galvenix.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * @Description 等待框的改变
 */
class DismissHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			if (LoadingDialog.activity != null
					&& !LoadingDialog.activity.isFinishing()) {
				if (LoadingDialog.dialog != null
						&& LoadingDialog.dialog.isShowing()) {
					LoadingDialog.dialog.cancel();
					LoadingDialog.dialog.dismiss();
					LoadingDialog.dialog = null;
				}
			}
			break;
		}
	}
}
