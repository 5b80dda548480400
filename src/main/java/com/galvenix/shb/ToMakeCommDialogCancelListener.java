/*
 * Positive-button handler for the timeout alert built by ToMakeCommHandler; pressing the button
 * cancels the dialog and does nothing else.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class ToMakeCommDialogCancelListener implements
        DialogInterface.OnClickListener {
    ToMakeCommDialogCancelListener(final ToMakeCommHandler handler) {
        this.handler = handler;
    }

    final ToMakeCommHandler handler;

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        arg0.cancel();

    }
}
