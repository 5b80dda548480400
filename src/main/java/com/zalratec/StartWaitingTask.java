package com.zalratec;

/**
 * Posted when a start is being checked: tells the listener that it waits for the device.
 */
final class StartWaitingTask implements Runnable {
    private final ReaderController controller;

    StartWaitingTask(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.listener != null) {
            this.controller.listener.onWaitingForDevice();
        }
    }
}
