/*
 * Builds a new UserMenuUiController on each get() from a UserMenuSlothView and a StringRepository,
 * both fetched from Providers at call time.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.ui.string.StringRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuStateHolderFactory implements Factory<UserMenuUiController> {
    /**
     * presenterProvider supplies the UserMenuSlothView that the controller receives first.
     */
    private final Provider<UserMenuSlothView> presenterProvider;
    private final Provider<StringRepository> stringProvider;

    public MenuStateHolderFactory(Provider<UserMenuSlothView> provider, Provider<StringRepository> provider2) {
        this.presenterProvider = provider;
        this.stringProvider = provider2;
    }

    public static MenuStateHolderFactory create(Provider<UserMenuSlothView> provider, Provider<StringRepository> provider2) {
        return new MenuStateHolderFactory(provider, provider2);
    }

    public static UserMenuUiController provide(UserMenuSlothView userMenuSlothView, StringRepository stringRepository) {
        return new UserMenuUiController(userMenuSlothView, stringRepository);
    }

    @Override
    public UserMenuUiController get() {
        // Java evaluates arguments left to right, so the view is resolved before the string
        // repository. A failure there skips the second Provider.
        return provide(this.presenterProvider.get(), this.stringProvider.get());
    }
}
