/*
 * Provides the ComponentActivity from BouncerActivityHolder. The holder is read on each get, so
 * the value tracks the holder's current activity rather than one captured at construction.
 */
package com.yandex.passport.internal.ui.bouncer;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentActivityFactory implements Factory<ComponentActivity> {
    private final BouncerActivityHolder holder;

    @Override
    public ComponentActivity get() {
        return provideComponentActivity(this.holder);
    }

    public ComponentActivityFactory(BouncerActivityHolder bouncerActivityHolder) {
        this.holder = bouncerActivityHolder;
    }

    public static ComponentActivityFactory create(BouncerActivityHolder bouncerActivityHolder) {
        return new ComponentActivityFactory(bouncerActivityHolder);
    }

    public static ComponentActivity provideComponentActivity(BouncerActivityHolder bouncerActivityHolder) {
        // Throws NullPointerException through checkNotNullFromProvides when the holder yields no
        // component activity.
        return Preconditions.checkNotNullFromProvides(bouncerActivityHolder.getComponentActivity());
    }
}
