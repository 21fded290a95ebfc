/*
 * Runs a task chain on a pool thread and posts the outcome to the main Looper. subscribe() creates
 * a TaskCancellation owned by this task, submits a job that checks cancellation and then calls
 * compute(), which delegates to the wrapped parent. It hands the result or throwable to wrappers
 * that post to the main Handler. Each posted runnable checks the token again, so the callbacks are
 * skipped if the token is cancelled by the time the main thread runs them.
 */
package com.yandex.passport.legacy.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A task computed on background thread synchronously but delivered to callbacks on the main thread.
 */
public class BackgroundTask<T> extends Task<T> {

    /**
     * Shared by every BackgroundTask: the cached pool creates threads on demand and reuses idle
     * ones, so concurrent subscriptions do not wait for each other.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    private final Task<T> source;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BackgroundTask(Task<T> parent) {
        super(parent);
        source = parent;
    }

    /**
     * Only these three Error families escape; every other Throwable, including CancelledException,
     * goes to the error callback.
     */
    private static void rethrowFatal(Throwable t) {
        // Fatal errors are rethrown instead of being passed to the error callback.
        if (t instanceof VirtualMachineError) throw (VirtualMachineError) t;
        if (t instanceof ThreadDeath) throw (ThreadDeath) t;
        if (t instanceof LinkageError) throw (LinkageError) t;
    }

    public CancellationToken subscribe(
            final Callback<T> callback,
            final Callback<Throwable> errorCallback
    ) {
        final TaskCancellation cancellation = new TaskCancellation();
        // Must be set before submitting, because TaskCancellation.cancel() calls
        // owner.cancelChain() to mark this task and its ancestors.
        cancellation.owner = this;
        // The returned Future lets cancel() also cancel the pool job; the arguments are the
        // success path, the error path and the work itself.
        cancellation.task = submitTask(new Callback<T>() {
            @Override
            public void onResult(final T value) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery time, so a token cancelled after
                        // the background work finished still suppresses the callback.
                        if (cancellation.isCancelled()) {
                            return;
                        }
                        callback.onResult(value);
                    }
                });
            }
        }, new Callback<Throwable>() {
            @Override
            public void onResult(final Throwable error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancellation.isCancelled()) {
                            return;
                        }
                        errorCallback.onResult(error);
                    }
                });
            }
        }, new Callable<T>() {
            @Override
            public T call() {
                // Stops before any work if cancelChain() already marked this task, for example
                // when cancel() ran while the job was still queued; the CancelledException then
                // takes the error path.
                throwIfCancelled();
                return compute();
            }
        });
        return cancellation;
    }

    private Future<?> submitTask(final Callback<T> callback, final Callback<Throwable> errorCallback, final Callable<T> task) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResult(task.call());
                } catch (Throwable t) {
                    rethrowFatal(t);
                    errorCallback.onResult(t);
                }
            }
        });
    }

    @Override
    public T compute() {
        // The whole chain back to its root runs synchronously on the calling thread, which under
        // subscribe() is the pool thread.
        return source.compute();
    }

}
