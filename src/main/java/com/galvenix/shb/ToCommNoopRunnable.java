package com.galvenix.shb;

/**
 * An empty task. Posting or removing it has no effect beyond its presence in the handler queue.
 */
class ToCommNoopRunnable implements Runnable {
    ToCommNoopRunnable(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void run() {
    }
}
