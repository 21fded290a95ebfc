package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.data.SlothParams;
import gc.e_2;
import gc.h_2;

/**
 * Supplies SlothParams from UserMenuSlothModule.createParams(). That method runs again on every
 * get() call.
 */
public final class MenuDataFactory implements e_2<SlothParams> {
    private final UserMenuSlothModule holder;

    public MenuDataFactory(UserMenuSlothModule userMenuSlothModule) {
        this.holder = userMenuSlothModule;
    }

    public static MenuDataFactory create(UserMenuSlothModule userMenuSlothModule) {
        return new MenuDataFactory(userMenuSlothModule);
    }

    public static SlothParams provide(UserMenuSlothModule userMenuSlothModule) {
        return h_2.d(userMenuSlothModule.createParams());
    }

    @Override
    public SlothParams get() {
        return provide(this.holder);
    }
}
