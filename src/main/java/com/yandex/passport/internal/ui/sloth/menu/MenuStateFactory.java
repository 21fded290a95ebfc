package com.yandex.passport.internal.ui.sloth.menu;

import gc.e_2;
import id.a_2;

/**
 * Builds a UserMenuSlothDependenciesFactory around a UserMenuSlothPerformBinder. Each get() asks
 * for the binder again and returns a new factory.
 */
public final class MenuStateFactory implements e_2<UserMenuSlothDependenciesFactory> {
    private final a_2<UserMenuSlothPerformBinder> provider;

    public MenuStateFactory(a_2<UserMenuSlothPerformBinder> provider) {
        this.provider = provider;
    }

    public static MenuStateFactory create(a_2<UserMenuSlothPerformBinder> provider) {
        return new MenuStateFactory(provider);
    }

    public static UserMenuSlothDependenciesFactory provide(UserMenuSlothPerformBinder userMenuSlothPerformBinder) {
        return new UserMenuSlothDependenciesFactory(userMenuSlothPerformBinder);
    }

    @Override
    public UserMenuSlothDependenciesFactory get() {
        return provide(provider.get());
    }
}
