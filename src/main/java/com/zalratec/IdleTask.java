package com.zalratec;

/**
 * Posted by reportNoDevice once the state is back to IDLE: tells the listener that no device is there.
 */
final class IdleTask implements Runnable {
    private final ReaderController controller;

    IdleTask(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.listener != null) {
            this.controller.listener.onNoDeviceDetected();
        }
    }
}
