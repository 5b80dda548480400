/*
 * Dialog button handler for Edj_FeedbackActivity that only dismisses the dialog; the stored
 * activity is not used on click.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final Edj_FeedbackActivity activity;

    DialogDismissListener( Edj_FeedbackActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();

    }
}
