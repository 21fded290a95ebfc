package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import gc.e_2;
import gc.h_2;

/**
 * Supplies the Activity held by UserMenuSlothModule. The module is queried on every get(), so no
 * Activity is kept here.
 */
public final class MenuActivityFactory implements e_2<Activity> {
    private final UserMenuSlothModule holder;

    public MenuActivityFactory(UserMenuSlothModule userMenuSlothModule) {
        this.holder = userMenuSlothModule;
    }

    public static MenuActivityFactory create(UserMenuSlothModule userMenuSlothModule) {
        return new MenuActivityFactory(userMenuSlothModule);
    }

    public static Activity provide(UserMenuSlothModule userMenuSlothModule) {
        return h_2.d(userMenuSlothModule.getActivity());
    }

    @Override
    public Activity get() {
        return provide(this.holder);
    }
}
