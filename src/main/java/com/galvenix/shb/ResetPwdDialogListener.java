/*
 * OK button of the password change timeout alert: it only cancels the dialog, and the handler it
 * holds is not used.
 */
package com.galvenix.shb;

import android.content.DialogInterface;

/**
 * 超时对话框的“确认”按钮点击
 */
class ResetPwdDialogListener implements DialogInterface.OnClickListener {
    final ResetPwdHandler owner;

    ResetPwdDialogListener(ResetPwdHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
