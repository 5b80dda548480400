/*
 * Dismisses the result dialog when its button is pressed, then finishes the feedback activity held
 * by the handler.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

class FeedBackDialogListener implements DialogInterface.OnClickListener {
    final FeedBackHandler handler;

    FeedBackDialogListener(FeedBackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null)
            dialog.cancel();
        handler.back.finish();
    }
}
