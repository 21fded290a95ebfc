/*
 * Provides the BouncerActivity from BouncerActivityHolder. The holder is read on every get rather
 * than cached, so the result follows the holder's current activity.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BouncerActivityFactory implements Factory<BouncerActivity> {
    private final BouncerActivityHolder holder;

    @Override
    public BouncerActivity get() {
        return provideBouncerActivity(this.holder);
    }

    public BouncerActivityFactory(BouncerActivityHolder bouncerActivityHolder) {
        this.holder = bouncerActivityHolder;
    }

    public static BouncerActivityFactory create(BouncerActivityHolder bouncerActivityHolder) {
        return new BouncerActivityFactory(bouncerActivityHolder);
    }

    public static BouncerActivity provideBouncerActivity(BouncerActivityHolder bouncerActivityHolder) {
        // Fails with NullPointerException when the holder returns null, so the holder must be
        // filled before this binding is requested.
        return Preconditions.checkNotNullFromProvides(bouncerActivityHolder.getBouncerActivity());
    }
}
