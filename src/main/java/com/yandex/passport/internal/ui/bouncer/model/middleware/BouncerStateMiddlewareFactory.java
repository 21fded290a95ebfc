package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.bouncer.model.BouncerEventHandler;
import gc.e_2;
import id.a_2;

/**
 * Builds ProcessFallbackResultMiddleware around a BouncerEventHandler. The handler is fetched on
 * each get(), so every middleware gets what bouncerStateProvider yields at that time.
 */
public final class BouncerStateMiddlewareFactory implements e_2<ProcessFallbackResultMiddleware> {

    private final a_2<BouncerEventHandler> bouncerStateProvider;

    public BouncerStateMiddlewareFactory(a_2<BouncerEventHandler> bouncerStateProvider) {
        this.bouncerStateProvider = bouncerStateProvider;
    }

    @Override
    public ProcessFallbackResultMiddleware get() {
        return newInstance(bouncerStateProvider.get());
    }

    public static BouncerStateMiddlewareFactory create(a_2<BouncerEventHandler> bouncerStateProvider) {
        return new BouncerStateMiddlewareFactory(bouncerStateProvider);
    }

    public static ProcessFallbackResultMiddleware newInstance(BouncerEventHandler bouncerState) {
        return new ProcessFallbackResultMiddleware(bouncerState);
    }
}
