/*
 * Supplies CheckConnectionMiddleware objects, which need no dependencies, through a single shared
 * factory instance.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;

public final class ConfirmMiddlewareFactory implements Factory<CheckConnectionMiddleware> {

    @Override
    public CheckConnectionMiddleware get() {
        return newInstance();
    }

    public static ConfirmMiddlewareFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CheckConnectionMiddleware newInstance() {
        return new CheckConnectionMiddleware();
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so INSTANCE is created
     * exactly once without explicit locking.
     */
    private static final class InstanceHolder {

        private static final ConfirmMiddlewareFactory INSTANCE = new ConfirmMiddlewareFactory();
    }
}
