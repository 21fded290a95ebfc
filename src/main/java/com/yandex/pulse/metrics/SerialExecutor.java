/*
 * Runs submitted tasks one at a time on a delegate executor. execute wraps each task and queues
 * it, and dispatches it at once only when nothing is running. After each task ends, even by
 * throwing, the finally block polls and dispatches the next one. The wrapper lowers the thread to
 * background priority and flushes pending Binder commands after the task runs.
 */
package com.yandex.pulse.metrics;

import android.os.Binder;
import android.os.Process;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    private final Executor delegate;
    private Runnable running;

    public SerialExecutor(Executor executor) {
        delegate = executor;
    }

    private void runWithPriority(Runnable r) {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            r.run();
            Binder.flushPendingCommands();
        } finally {
            scheduleNext();
        }
    }
    
    private void scheduleNext() {
        synchronized (tasks) {
            running = tasks.poll();
            // An empty queue leaves running null, so the next execute call starts dispatching
            // again.
            if (running != null) {
                delegate.execute(running);
            }
        }
    }
    
    @Override
    public void execute(final Runnable r) {
        synchronized (tasks) {
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    runWithPriority(r);
                }
            });
            if (running == null) {
                scheduleNext();
            }
        }
    }
}
