/*
 * Cancels a subscription once: it marks the owner's chain, cancels the Future (interrupting it if
 * cancelChain() returned true), then sets its own flag.
 */
package com.yandex.passport.legacy.async;

import java.util.concurrent.Future;

public class TaskCancellation extends CancellationToken {
    Future<?> task;
    Task<?> owner;

    @Override
    public void cancel() {
        if (!isCancelled()) {
            boolean shouldCancelBackgroundTask = owner.cancelChain();
            Future<?> task = this.task;
            task.cancel(shouldCancelBackgroundTask);
        }
        super.cancel();
    }
}
