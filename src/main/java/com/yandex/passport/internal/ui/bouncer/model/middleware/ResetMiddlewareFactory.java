/*
 * Supplies ChallengeFinishMiddleware objects, which need no dependencies, through one lazily
 * created shared factory.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;

public final class ResetMiddlewareFactory implements Factory<ChallengeFinishMiddleware> {

    @Override
    public ChallengeFinishMiddleware get() {
        return newInstance();
    }

    public static ResetMiddlewareFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Unlike the factory, the middleware is new on every call, including each get().
     */
    public static ChallengeFinishMiddleware newInstance() {
        return new ChallengeFinishMiddleware();
    }

    private static final class InstanceHolder {

        private static final ResetMiddlewareFactory INSTANCE = new ResetMiddlewareFactory();
    }
}
