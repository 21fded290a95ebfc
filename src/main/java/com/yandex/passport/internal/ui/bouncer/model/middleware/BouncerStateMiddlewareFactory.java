/*
 * Supplies ProcessFallbackResultMiddleware objects, each built around a BouncerEventHandler
 * obtained from the stored Provider when get() runs.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.bouncer.model.BouncerEventHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BouncerStateMiddlewareFactory implements Factory<ProcessFallbackResultMiddleware> {

    /**
     * This is the only dependency. A new ProcessFallbackResultMiddleware is built on every get(),
     * while the handler instance it gets is whatever this Provider returns.
     */
    private final Provider<BouncerEventHandler> bouncerStateProvider;

    public BouncerStateMiddlewareFactory(Provider<BouncerEventHandler> bouncerStateProvider) {
        this.bouncerStateProvider = bouncerStateProvider;
    }

    @Override
    public ProcessFallbackResultMiddleware get() {
        return newInstance(bouncerStateProvider.get());
    }

    public static BouncerStateMiddlewareFactory create(Provider<BouncerEventHandler> bouncerStateProvider) {
        return new BouncerStateMiddlewareFactory(bouncerStateProvider);
    }

    /**
     * Lets callers build the middleware from a handler they already hold, bypassing the Provider.
     */
    public static ProcessFallbackResultMiddleware newInstance(BouncerEventHandler bouncerState) {
        return new ProcessFallbackResultMiddleware(bouncerState);
    }
}
