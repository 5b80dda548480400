/*
 * Positive-button handler for the timeout alert built by ToMakeShowHandler; pressing the button
 * cancels the dialog and does nothing else.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class ToMakeShowDialogCancelListener implements
        DialogInterface.OnClickListener {
    ToMakeShowDialogCancelListener(final ToMakeShowHandler handler) {
        this.handler = handler;
    }

    final ToMakeShowHandler handler;

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        arg0.cancel();

    }
}
