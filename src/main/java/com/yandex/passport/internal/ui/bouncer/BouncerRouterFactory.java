/*
 * Creates a new BouncerFrameSlab around the BouncerActivity from its provider on each get.
 * newRouter is the provider-free path that get delegates to.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BouncerRouterFactory implements Factory<BouncerFrameSlab> {
    private final Provider<BouncerActivity> activityProvider;

    @Override
    public BouncerFrameSlab get() {
        return newRouter(this.activityProvider.get());
    }

    public BouncerRouterFactory(Provider<BouncerActivity> provider) {
        this.activityProvider = provider;
    }

    public static BouncerRouterFactory create(Provider<BouncerActivity> provider) {
        return new BouncerRouterFactory(provider);
    }

    /**
     * No caching: two calls give two separate slabs over whatever activity is passed.
     */
    public static BouncerFrameSlab newRouter(BouncerActivity bouncerActivity) {
        return new BouncerFrameSlab(bouncerActivity);
    }
}
