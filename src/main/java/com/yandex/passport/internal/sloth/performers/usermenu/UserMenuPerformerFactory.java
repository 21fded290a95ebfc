package com.yandex.passport.internal.sloth.performers.usermenu;

import gc.e_2;
import id.a_2;

/**
 * Builds a FinishWithItemCommandPerformer from the sender that `provider` supplies, fetched at
 * each get().
 */
public final class UserMenuPerformerFactory implements e_2<FinishWithItemCommandPerformer> {

    private final a_2<UserMenuEventSender> provider;

    public UserMenuPerformerFactory(a_2<UserMenuEventSender> provider) {
        this.provider = provider;
    }

    @Override
    public FinishWithItemCommandPerformer get() {
        // Every call constructs a new performer; whether the sender is shared depends on
        // `provider`.
        return newInstance(provider.get());
    }

    public static UserMenuPerformerFactory create(a_2<UserMenuEventSender> provider) {
        return new UserMenuPerformerFactory(provider);
    }

    /**
     * Static entry point for callers that already hold a sender and need no provider.
     */
    public static FinishWithItemCommandPerformer newInstance(UserMenuEventSender eventSender) {
        return new FinishWithItemCommandPerformer(eventSender);
    }
}
