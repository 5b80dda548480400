package com.zalratec;

/**
 * Posted when the headset jack reports the reader pulled out.
 */
final class HeadsetDisconnectedTask implements Runnable {
    private final ReaderController controller;

    HeadsetDisconnectedTask(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.listener != null) {
            this.controller.listener.onDeviceUnplugged();
        }
    }
}
