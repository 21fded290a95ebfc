/*
 * Obtains the StringRepository from UserMenuSlothModule.provideStringRepository, passing it
 * CommonErrorStrings pulled from a Provider. The module is held directly, while the error strings
 * are resolved anew on each get().
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.sloth.CommonErrorStrings;
import com.yandex.passport.sloth.ui.string.StringRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuStringFactory implements Factory<StringRepository> {
    private final UserMenuSlothModule holder;
    private final Provider<CommonErrorStrings> provider;

    public MenuStringFactory(UserMenuSlothModule userMenuSlothModule, Provider<CommonErrorStrings> provider) {
        this.holder = userMenuSlothModule;
        this.provider = provider;
    }

    public static MenuStringFactory create(UserMenuSlothModule userMenuSlothModule, Provider<CommonErrorStrings> provider) {
        return new MenuStringFactory(userMenuSlothModule, provider);
    }

    /**
     * Dagger's check throws NullPointerException if the module returns null. Whether the
     * repository is fresh or shared is up to the module, and this factory caches neither.
     */
    public static StringRepository provide(UserMenuSlothModule userMenuSlothModule, CommonErrorStrings commonErrorStrings) {
        return Preconditions.checkNotNullFromProvides(userMenuSlothModule.provideStringRepository(commonErrorStrings));
    }

    @Override
    public StringRepository get() {
        return provide(this.holder, this.provider.get());
    }
}
