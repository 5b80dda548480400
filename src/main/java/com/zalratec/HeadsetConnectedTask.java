package com.zalratec;

/**
 * Posted when the headset jack reports a reader plugged in.
 */
final class HeadsetConnectedTask implements Runnable {
    private final ReaderController controller;

    HeadsetConnectedTask(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.listener != null) {
            this.controller.listener.onDevicePlugged();
        }
    }
}
