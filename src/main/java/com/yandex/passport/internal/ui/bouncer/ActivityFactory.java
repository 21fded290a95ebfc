/*
 * Exposes the Activity held by BouncerActivityHolder to the dependency graph. Each get reads the
 * holder at call time, so it returns whatever activity the holder has then.
 */
package com.yandex.passport.internal.ui.bouncer;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
    private final BouncerActivityHolder holder;

    @Override
    public Activity get() {
        return provideActivity(this.holder);
    }

    public ActivityFactory(BouncerActivityHolder bouncerActivityHolder) {
        this.holder = bouncerActivityHolder;
    }

    public static ActivityFactory create(BouncerActivityHolder bouncerActivityHolder) {
        return new ActivityFactory(bouncerActivityHolder);
    }

    public static Activity provideActivity(BouncerActivityHolder bouncerActivityHolder) {
        // checkNotNullFromProvides throws NullPointerException if the holder returns no activity
        // at that moment.
        return Preconditions.checkNotNullFromProvides(bouncerActivityHolder.getActivity());
    }
}
