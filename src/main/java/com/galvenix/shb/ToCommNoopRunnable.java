package com.galvenix.shb;

/**
 * Submit timeout: closes the loading dialog and tells the UI handler (code 6).
 */
class ToCommNoopRunnable implements Runnable {
    ToCommNoopRunnable(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void run() {
        com.galvenix.dialog.LoadingDialog.dismiss(toCommActivity);
        toCommActivity.uiHandler.sendEmptyMessage(6);
    }
}
