/*
 * Wraps a UserMenuSlothPerformBinder from its Provider in a new UserMenuSlothDependenciesFactory
 * on every get(). The binder is fetched at call time, not at construction.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuStateFactory implements Factory<UserMenuSlothDependenciesFactory> {
    private final Provider<UserMenuSlothPerformBinder> provider;

    public MenuStateFactory(Provider<UserMenuSlothPerformBinder> provider) {
        this.provider = provider;
    }

    public static MenuStateFactory create(Provider<UserMenuSlothPerformBinder> provider) {
        return new MenuStateFactory(provider);
    }

    /**
     * This static entry point takes a ready binder, so the dependencies factory can be built
     * without a MenuStateFactory instance.
     */
    public static UserMenuSlothDependenciesFactory provide(UserMenuSlothPerformBinder userMenuSlothPerformBinder) {
        return new UserMenuSlothDependenciesFactory(userMenuSlothPerformBinder);
    }

    @Override
    public UserMenuSlothDependenciesFactory get() {
        return provide(provider.get());
    }
}
