/*
 * Runs when the password change request times out: it dismisses the loading dialog and sends
 * message 7 so ResetPwdHandler shows the timeout alert.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;

/**
 * 修改密码超时运行对象
 */
class ResetPwdTimeoutRunnable implements Runnable {

    final SHB_ResetPWDActivity activity;

    ResetPwdTimeoutRunnable(SHB_ResetPWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss(activity);
        // 通知超时
        Message message = this.activity.handler.obtainMessage();
        message.what = 7;
        this.activity.handler.sendMessage(message);
    }
}
