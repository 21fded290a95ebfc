/*
 * Supplies SlothParams created by a UserMenuSlothModule. createParams() is invoked anew each time
 * get() runs, so callers get whatever the module builds at that moment.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.data.SlothParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuDataFactory implements Factory<SlothParams> {
    private final UserMenuSlothModule holder;

    public MenuDataFactory(UserMenuSlothModule userMenuSlothModule) {
        this.holder = userMenuSlothModule;
    }

    public static MenuDataFactory create(UserMenuSlothModule userMenuSlothModule) {
        return new MenuDataFactory(userMenuSlothModule);
    }

    /**
     * Dagger's check turns a null from createParams() into a NullPointerException.
     */
    public static SlothParams provide(UserMenuSlothModule userMenuSlothModule) {
        return Preconditions.checkNotNullFromProvides(userMenuSlothModule.createParams());
    }

    @Override
    public SlothParams get() {
        return provide(this.holder);
    }
}
