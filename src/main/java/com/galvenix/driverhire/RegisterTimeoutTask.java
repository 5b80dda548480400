/*
 * Timeout action for registration. It dismisses the loading dialog and sends what 4 to handler2,
 * the code RegisterHandler turns into a connection timeout alert.
 */
package com.galvenix.driverhire;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;

class RegisterTimeoutTask implements Runnable {
    final Edj_RegisterActivity activity;

     RegisterTimeoutTask(Edj_RegisterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        LoadingDialog.dismiss(this.activity);
        Message msg = this.activity.handler2.obtainMessage();
        msg.what = 4;
        this.activity.handler2.sendMessage(msg);
    }
}
