package com.yandex.passport.internal.ui.sloth.menu;

import gc.e_2;
import id.a_2;

/**
 * Builds a UserMenuSlothUiLoader from the UI dependencies factory and an ActivityWishHandler. The
 * dependencies factory is asked first, and a new loader results on each get() call.
 */
public final class MenuModelFactory implements e_2<UserMenuSlothUiLoader> {
    private final a_2<UserMenuSlothUiDependenciesFactory> screenProvider;
    private final a_2<ActivityWishHandler> bouncerProvider;

    public MenuModelFactory(a_2<UserMenuSlothUiDependenciesFactory> provider, a_2<ActivityWishHandler> provider2) {
        this.screenProvider = provider;
        this.bouncerProvider = provider2;
    }

    public static MenuModelFactory create(a_2<UserMenuSlothUiDependenciesFactory> provider, a_2<ActivityWishHandler> provider2) {
        return new MenuModelFactory(provider, provider2);
    }

    public static UserMenuSlothUiLoader provide(UserMenuSlothUiDependenciesFactory userMenuSlothUiDependenciesFactory, ActivityWishHandler activityWishHandler) {
        return new UserMenuSlothUiLoader(userMenuSlothUiDependenciesFactory, activityWishHandler);
    }

    @Override
    public UserMenuSlothUiLoader get() {
        return provide(this.screenProvider.get(), this.bouncerProvider.get());
    }
}
