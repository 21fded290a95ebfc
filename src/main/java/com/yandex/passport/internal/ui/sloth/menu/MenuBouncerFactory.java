package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import gc.e_2;
import id.a_2;

/**
 * Builds an ActivityWishHandler bound to the supplied Activity, requesting the Activity again on
 * every get() call.
 */
public final class MenuBouncerFactory implements e_2<ActivityWishHandler> {
    private final a_2<Activity> provider;

    public MenuBouncerFactory(a_2<Activity> provider) {
        this.provider = provider;
    }

    public static MenuBouncerFactory create(a_2<Activity> provider) {
        return new MenuBouncerFactory(provider);
    }

    public static ActivityWishHandler provide(Activity activity) {
        return new ActivityWishHandler(activity);
    }

    @Override
    public ActivityWishHandler get() {
        return provide(provider.get());
    }
}
