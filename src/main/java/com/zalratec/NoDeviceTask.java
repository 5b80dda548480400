package com.zalratec;

/**
 * Posted when a command could not be started: tells the listener that no device is there.
 */
final class NoDeviceTask implements Runnable {
    private final ReaderController controller;

    NoDeviceTask(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.listener != null) {
            this.controller.listener.onNoDeviceDetected();
        }
    }
}
