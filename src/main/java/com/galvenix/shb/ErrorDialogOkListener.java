/*
 * Positive button of the network error dialog built by QuickOrderHandler. Pressing it finishes the
 * handler's activity.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class ErrorDialogOkListener implements android.content.DialogInterface.OnClickListener {

    final QuickOrderHandler handler;

    ErrorDialogOkListener(QuickOrderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();
    }

}
