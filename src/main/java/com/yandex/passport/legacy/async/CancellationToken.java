/*
 * A single flag that cancel() sets for good and isCancelled() reads.
 */
package com.yandex.passport.legacy.async;

public class CancellationToken {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
