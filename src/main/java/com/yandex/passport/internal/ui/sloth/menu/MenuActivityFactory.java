/*
 * Provides the Activity stored in a UserMenuSlothModule to Dagger, calling getActivity() on the
 * same module object on every get().
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuActivityFactory implements Factory<Activity> {
    private final UserMenuSlothModule holder;

    public MenuActivityFactory(UserMenuSlothModule userMenuSlothModule) {
        this.holder = userMenuSlothModule;
    }

    public static MenuActivityFactory create(UserMenuSlothModule userMenuSlothModule) {
        return new MenuActivityFactory(userMenuSlothModule);
    }

    /**
     * Dagger's check throws NullPointerException if the module returns a null Activity.
     */
    public static Activity provide(UserMenuSlothModule userMenuSlothModule) {
        return Preconditions.checkNotNullFromProvides(userMenuSlothModule.getActivity());
    }

    @Override
    public Activity get() {
        return provide(this.holder);
    }
}
