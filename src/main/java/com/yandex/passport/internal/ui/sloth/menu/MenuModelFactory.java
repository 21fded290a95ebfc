/*
 * Builds a new UserMenuSlothUiLoader on each get() from a UserMenuSlothUiDependenciesFactory and
 * an ActivityWishHandler. Both are obtained from Providers when get() runs.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuModelFactory implements Factory<UserMenuSlothUiLoader> {
    /**
     * screenProvider supplies the UI dependencies factory; bouncerProvider supplies the
     * ActivityWishHandler.
     */
    private final Provider<UserMenuSlothUiDependenciesFactory> screenProvider;
    private final Provider<ActivityWishHandler> bouncerProvider;

    public MenuModelFactory(Provider<UserMenuSlothUiDependenciesFactory> provider, Provider<ActivityWishHandler> provider2) {
        this.screenProvider = provider;
        this.bouncerProvider = provider2;
    }

    public static MenuModelFactory create(Provider<UserMenuSlothUiDependenciesFactory> provider, Provider<ActivityWishHandler> provider2) {
        return new MenuModelFactory(provider, provider2);
    }

    public static UserMenuSlothUiLoader provide(UserMenuSlothUiDependenciesFactory userMenuSlothUiDependenciesFactory, ActivityWishHandler activityWishHandler) {
        return new UserMenuSlothUiLoader(userMenuSlothUiDependenciesFactory, activityWishHandler);
    }

    @Override
    public UserMenuSlothUiLoader get() {
        // Left-to-right evaluation resolves the dependencies factory before the wish handler. If
        // the first Provider throws, the second is never called.
        return provide(this.screenProvider.get(), this.bouncerProvider.get());
    }
}
