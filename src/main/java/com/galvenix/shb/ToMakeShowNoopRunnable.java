package com.galvenix.shb;

/**
 * An empty task used as the delayed timeout token. Running it does nothing.
 */
class ToMakeShowNoopRunnable implements Runnable {
    ToMakeShowNoopRunnable(final SHB_ToMakeShowActivity toMakeShowActivity) {
        this.toMakeShowActivity = toMakeShowActivity;
    }

    final SHB_ToMakeShowActivity toMakeShowActivity;

    @Override
    public void run() {
    }
}
