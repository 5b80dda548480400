/*
 * Handles the image viewer's messages on the main thread. Message 1 means the image is ready, and
 * message 2 is what TimeoutTask sends; both cancel the timer and close the progress dialog.
 */
package com.galvenix.jzb;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.driverhire.R;

import java.lang.ref.WeakReference;

class NewImageHandler extends Handler {

	NewImageHandler(JZ_NewImageViewActivity owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.cancelTimeout();
			// The cached bitmap is applied only while the dialog is still up, so a success that
			// arrives after a timeout closed it leaves the view as it is.
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
				owner.loadingDialog.cancel();
				if (owner.cachedBitmap != null) {
					WeakReference weakRef = new WeakReference(owner.cachedBitmap);
					// Clearing the field first leaves the activity with no reference once the view
					// has the bitmap.
					owner.cachedBitmap = null;
					owner.imageView.setImageBitmap((Bitmap) weakRef.get());
				}
			}
			break;

		case 2:
			owner.cancelTimeout();
			if (owner.loadingDialog != null)
				owner.loadingDialog.cancel();
			// 0 is Toast.LENGTH_SHORT.
			Toast.makeText(owner, R.string.check_out, 0).show();
			break;
		}
	}

	final JZ_NewImageViewActivity owner;
}
