package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer;
import gc.e_2;
import id.a_2;

/**
 * Builds a UserMenuSlothPerformBinder around a FinishWithItemCommandPerformer. The performer is
 * requested again and a new binder is made on each get().
 */
public final class MenuUserFactory implements e_2<UserMenuSlothPerformBinder> {
    private final a_2<FinishWithItemCommandPerformer> provider;

    public MenuUserFactory(a_2<FinishWithItemCommandPerformer> provider) {
        this.provider = provider;
    }

    public static MenuUserFactory create(a_2<FinishWithItemCommandPerformer> provider) {
        return new MenuUserFactory(provider);
    }

    public static UserMenuSlothPerformBinder provide(FinishWithItemCommandPerformer finishWithItemCommandPerformer) {
        return new UserMenuSlothPerformBinder(finishWithItemCommandPerformer);
    }

    @Override
    public UserMenuSlothPerformBinder get() {
        return provide(provider.get());
    }
}
