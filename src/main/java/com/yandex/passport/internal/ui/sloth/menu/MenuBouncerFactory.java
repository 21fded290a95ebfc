/*
 * Wraps the Activity from its Provider in a new ActivityWishHandler on each get(). This
 * menu-package ActivityWishHandler is a different type from the ActivityWishConsumer built in the
 * sloth package.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuBouncerFactory implements Factory<ActivityWishHandler> {
    private final Provider<Activity> provider;

    public MenuBouncerFactory(Provider<Activity> provider) {
        this.provider = provider;
    }

    public static MenuBouncerFactory create(Provider<Activity> provider) {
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
