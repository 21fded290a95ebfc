package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.ui.string.StringRepository;
import gc.e_2;
import id.a_2;

/**
 * Builds a UserMenuUiController from the menu view and the string repository. Both are requested
 * on every get(), the view first, and a new controller is returned each time.
 */
public final class MenuStateHolderFactory implements e_2<UserMenuUiController> {
    private final a_2<UserMenuSlothView> presenterProvider;
    private final a_2<StringRepository> stringProvider;

    public MenuStateHolderFactory(a_2<UserMenuSlothView> provider, a_2<StringRepository> provider2) {
        this.presenterProvider = provider;
        this.stringProvider = provider2;
    }

    public static MenuStateHolderFactory create(a_2<UserMenuSlothView> provider, a_2<StringRepository> provider2) {
        return new MenuStateHolderFactory(provider, provider2);
    }

    public static UserMenuUiController provide(UserMenuSlothView userMenuSlothView, StringRepository stringRepository) {
        return new UserMenuUiController(userMenuSlothView, stringRepository);
    }

    @Override
    public UserMenuUiController get() {
        return provide(this.presenterProvider.get(), this.stringProvider.get());
    }
}
