/*
 * Positive-button handler for the timeout alert built by ToCommHandler; pressing the button
 * cancels the dialog and does nothing else.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class ToCommDialogCancelListener implements DialogInterface.OnClickListener {
    ToCommDialogCancelListener(final ToCommHandler handler) {
        this.handler = handler;
    }

    final ToCommHandler handler;

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        arg0.cancel();

    }
}
