/*
 * Positive-button handler for the password update timeout alert that cancels the dialog; the held
 * handler reference is not read.
 */
package com.galvenix.driverhire;

import android.content.DialogInterface;

class UpdatePwdDialogCancelListener implements DialogInterface.OnClickListener {
        final UpdatePwdHandler handler;

        UpdatePwdDialogCancelListener(UpdatePwdHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
