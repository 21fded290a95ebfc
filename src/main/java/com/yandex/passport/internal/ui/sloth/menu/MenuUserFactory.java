/*
 * Creates a new UserMenuSlothPerformBinder on each get() around a FinishWithItemCommandPerformer
 * taken from its Provider when get() runs.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuUserFactory implements Factory<UserMenuSlothPerformBinder> {
    private final Provider<FinishWithItemCommandPerformer> provider;

    public MenuUserFactory(Provider<FinishWithItemCommandPerformer> provider) {
        this.provider = provider;
    }

    public static MenuUserFactory create(Provider<FinishWithItemCommandPerformer> provider) {
        return new MenuUserFactory(provider);
    }

    /**
     * This static form is for when the performer is already at hand. It does no null check, so a
     * null performer reaches the binder constructor unchanged.
     */
    public static UserMenuSlothPerformBinder provide(FinishWithItemCommandPerformer finishWithItemCommandPerformer) {
        return new UserMenuSlothPerformBinder(finishWithItemCommandPerformer);
    }

    @Override
    public UserMenuSlothPerformBinder get() {
        return provide(provider.get());
    }
}
