package com.yandex.pulse.utils;

import android.os.Message;

import androidx.annotation.Keep;

/**
 * Runs a runnable on the main thread after a delay.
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
     * Adds a run without touching those already pending.
     */
    public void schedule(long delayMs) {
        handler.sendEmptyMessageDelayed(0, delayMs);
    }

    /**
     * Replaces the pending runs by one after the given delay.
     */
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
