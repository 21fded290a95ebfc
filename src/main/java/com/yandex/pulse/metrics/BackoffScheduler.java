/*
 * Runs a task through the base scheduler with a growing delay: each non-reset scheduleNext uses
 * the stored delay and then raises it by 10%, capped at 10 minutes, while a reset or a retry waits
 * 3 s instead.
 */
package com.yandex.pulse.metrics;

import com.yandex.pulse.utils.RunnableScheduler;

import java.util.concurrent.TimeUnit;

class BackoffScheduler extends RunnableScheduler {
    public static final long INITIAL_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    private static final long MAX_DELAY_MS = TimeUnit.MINUTES.toMillis(10);
    private static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(3);
    private static final long RESET_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    private long currentDelay = RESET_DELAY_MS;

    /**
     * Grows the delay by 10%, capped at MAX_DELAY_MS (also on overflow).
     * @param delayMs current delay to use
     * @return next delay to use
     */
    private static long backoff(long delayMs) {
        // Example: 15000 ms becomes 16500, then 18150.
        long next = (long) (delayMs * 1.1);
        if (next < 0 || next > MAX_DELAY_MS) {
            return MAX_DELAY_MS;
        }

        return next;
    }

    BackoffScheduler(Runnable runnable) {
        super(runnable);
    }

    void scheduleRetry() {
        cancel();
        super.schedule(RETRY_DELAY_MS);
    }

    void scheduleNext(boolean reset) {
        if (!reset) {
            // The delay is used before it grows, so after a reset the next runs wait 15 s, then
            // 16.5 s.
            super.schedule(currentDelay);
            currentDelay = backoff(currentDelay);
        } else {
            currentDelay = RESET_DELAY_MS;
            super.schedule(RETRY_DELAY_MS);
        }
    }

    void scheduleInitial() {
        super.start(INITIAL_DELAY_MS);
    }
}
