package com.galvenix.shb;

/**
 * Upload timeout: closes the loading dialog and tells the UI handler (code 5).
 */
class ToMakeShowNoopRunnable implements Runnable {
    ToMakeShowNoopRunnable(final SHB_ToMakeShowActivity toMakeShowActivity) {
        this.toMakeShowActivity = toMakeShowActivity;
    }

    final SHB_ToMakeShowActivity toMakeShowActivity;

    @Override
    public void run() {
        com.galvenix.dialog.LoadingDialog.dismiss(toMakeShowActivity);
        toMakeShowActivity.uiHandler.sendEmptyMessage(5);
    }
}
