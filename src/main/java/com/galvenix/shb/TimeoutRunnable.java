/*
 * Runs when a posted upload or submit timeout expires. It dismisses the loading dialog unless the
 * activity is finishing, then sends message 5 to imageHandler, the code ShowOrderHandler uses for
 * the timeout alert.
 */
package com.galvenix.shb;

import android.os.Message;

import com.galvenix.dialog.LoadingDialog;

class TimeoutRunnable implements Runnable {

    final SHB_ShowOrderActivity activity;

    TimeoutRunnable(SHB_ShowOrderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!activity.isFinishing()) {
            LoadingDialog.dismiss(activity);
        }
        Message sMsg = activity.imageHandler.obtainMessage();
        sMsg.what = 5;
        activity.imageHandler.sendMessage(sMsg);
    }

}
