package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.sloth.CommonErrorStrings;
import com.yandex.passport.sloth.ui.string.StringRepository;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Supplies the StringRepository that UserMenuSlothModule produces from CommonErrorStrings.
 */
public final class MenuStringFactory implements e_2<StringRepository> {
    private final UserMenuSlothModule holder;
    private final a_2<CommonErrorStrings> provider;

    public MenuStringFactory(UserMenuSlothModule userMenuSlothModule, a_2<CommonErrorStrings> provider) {
        this.holder = userMenuSlothModule;
        this.provider = provider;
    }

    public static MenuStringFactory create(UserMenuSlothModule userMenuSlothModule, a_2<CommonErrorStrings> provider) {
        return new MenuStringFactory(userMenuSlothModule, provider);
    }

    public static StringRepository provide(UserMenuSlothModule userMenuSlothModule, CommonErrorStrings commonErrorStrings) {
        return h_2.d(userMenuSlothModule.provideStringRepository(commonErrorStrings));
    }

    @Override
    public StringRepository get() {
        // The error strings are requested anew on each call, and provideStringRepository runs
        // again every time get() runs.
        return provide(this.holder, this.provider.get());
    }
}
