/*
 * Dagger factory that builds a FinishWithItemCommandPerformer from a UserMenuEventSender; get()
 * pulls the sender from the stored provider at call time, while create() and newInstance() are
 * static entry points.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserMenuPerformerFactory implements Factory<FinishWithItemCommandPerformer> {

    /**
     * Queried once per get() call, so whether performers share one sender depends only on how this
     * provider is scoped.
     */
    private final Provider<UserMenuEventSender> provider;

    public UserMenuPerformerFactory(Provider<UserMenuEventSender> provider) {
        this.provider = provider;
    }

    @Override
    public FinishWithItemCommandPerformer get() {
        return newInstance(provider.get());
    }

    public static UserMenuPerformerFactory create(Provider<UserMenuEventSender> provider) {
        return new UserMenuPerformerFactory(provider);
    }

    public static FinishWithItemCommandPerformer newInstance(UserMenuEventSender eventSender) {
        return new FinishWithItemCommandPerformer(eventSender);
    }
}
