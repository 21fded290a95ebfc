package com.yandex.pulse.utils;

import android.os.Message;

import androidx.annotation.Keep;

/**
 * Runs a runnable on the main thread after a delay; at most one run is pending at a time.
 */
public class RunnableScheduler {
    private final Runnable runnable;
    @Keep
    private final SafeHandler.Callback mHandlerCallback = this::onMessage;
    private final SafeHandler handler = new SafeHandler(mHandlerCallback);

    public RunnableScheduler(Runnable runnable) {
        this.runnable = runnable;
    }

    private void onMessage(Message msg) {
        runnable.run();
    }

    /**
     * Does nothing while a run is already pending.
     */
    public void schedule(long delayMs) {
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, delayMs);
        }
    }

    public void reschedule(long delayMs) {
        cancel();
        schedule(delayMs);
    }

    public void start(long delayMs) {
        reschedule(delayMs);
    }

    public void cancel() {
        handler.removeMessages(0);
    }
}
