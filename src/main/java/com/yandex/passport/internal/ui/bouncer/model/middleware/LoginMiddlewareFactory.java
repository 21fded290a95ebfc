/*
 * Supplies Restart objects, which take no dependencies, from one shared factory.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;

public final class LoginMiddlewareFactory implements Factory<Restart> {

    @Override
    public Restart get() {
        return newInstance();
    }

    public static LoginMiddlewareFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call, including every get(), builds a new Restart; only the factory is shared.
     */
    public static Restart newInstance() {
        return new Restart();
    }

    private static final class InstanceHolder {

        private static final LoginMiddlewareFactory INSTANCE = new LoginMiddlewareFactory();
    }
}
