/*
 * Cancels the dialog it is attached to when its button is tapped, and does nothing else.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ShowOrderHandler handler;

    CancelDialogListener(ShowOrderHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
