/*
 * Builds lazy chains of synchronous computations. fromCallable makes a root, and map, flatMap and
 * peek each wrap the previous task as parent and call its compute() first. Nothing runs until
 * compute() is called, and toBackground() moves that call to a pool thread. Cancellation flows
 * backwards: cancelChain() marks a task and every ancestor, and the checks between steps throw
 * CancelledException. For fromCallable(c).map(f), compute() calls c, checks the map task's flag,
 * applies f, then checks again.
 */
package com.yandex.passport.legacy.async;

import java.util.concurrent.Callable;

public abstract class Task<T> {
    private boolean cancelled;

    private final Task<?> parent;

    Task(Task<?> parent) {
        this.parent = parent;
    }

    /**
     * The result is discarded, and the returned token can only stop the pending job or the
     * delivery.
     */
    public static CancellationToken runInBackground(final Runnable runnable) {
        return fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                runnable.run();
                return null;
            }
        }).toBackground().subscribe(Task::ignoreResult, Task::rethrowAsIllegalState);
    }

    /**
     * Marks this task, then recurses to the parent; with the shown overrides the recursion ends at
     * the root's null parent and returns true.
     */
    protected boolean cancelChain() {
        cancelled = true;
        return parent == null || parent.cancelChain();
    }

    protected void throwIfCancelled() {
        if (isCancelled()) {
            throw new CancelledException();
        }
    }

    /**
     * Root of a chain: with no parent, cancelChain() stops here.
     */
    public static <R> Task<R> fromCallable(final Callable<R> callable) {
        return new Task<R>(null) {
            @Override
            public R compute() {
                try {
                    return callable.call();
                } catch (Throwable t) {
                    throw rethrowUnchecked(t);
                }
            }

            // Rethrows checked exceptions without wrapping them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
                // The cast to a type variable is erased at runtime, so it never fails. The
                // declared return type only lets compute() write throw.
                throw (T) t;
            }
        };
    }

    private static void ignoreResult(Void ignored) {
    }

    /**
     * Runs on the main thread as the error callback, so a failure in runInBackground surfaces
     * there as an uncaught IllegalStateException with the original as cause.
     */
    private static void rethrowAsIllegalState(Throwable t) {
        throw new IllegalStateException(t);
    }

    public BackgroundTask<T> toBackground() {
        return new BackgroundTask<T>(this);
    }

    public Task<T> peek(final Callback<T> sideEffect) {
        return new Task<T>(this) {
            @Override
            public T compute() {
                T value = Task.this.compute();
                // The side effect sees the value only if nothing cancelled the chain during the
                // parent's work; a cancel during the side effect still discards the value.
                throwIfCancelled();
                sideEffect.onResult(value);
                throwIfCancelled();
                return value;
            }
        };
    }

    public abstract T compute();

    public <R> Task<R> flatMap(final Mapper<Task<R>, T> mapper) {
        return new Task<R>(this) {

            @Override
            public R compute() {
                T originalValue = Task.this.compute();
                throwIfCancelled();
                // The mapper builds the next task from the value. That task runs on the same
                // thread and is not linked as a parent, so this chain's cancellation is checked
                // only before it starts.
                Task<R> nextTask = mapper.map(originalValue);
                throwIfCancelled();
                return nextTask.compute();
            }
        };
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public <R> Task<R> map(final Mapper<R, T> mapper) {
        return new Task<R>(this) {
            @Override
            public R compute() {
                T originalValue = Task.this.compute();
                throwIfCancelled();
                R newValue = mapper.map(originalValue);
                throwIfCancelled();
                return newValue;
            }
        };
    }

    /**
     * Unchecked, so it passes through every compute() and reaches the error callback like any
     * other failure.
     */
    private static class CancelledException extends RuntimeException {

    }
}
