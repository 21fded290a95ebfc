package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountHolder;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.network.UrlProvider;
import gc.e_2;
import id.a_2;

/**
 * Builds ValidationAction. The UrlProvider is held in the field named networkProvider.
 */
public final class NetworkMiddlewareFactory implements e_2<ValidationAction> {

    private final a_2<CompositeFlagResolver> flagsProvider;

    private final a_2<UrlProvider> networkProvider;

    private final a_2<CurrentAccountHolder> accountProvider;

    public NetworkMiddlewareFactory(a_2<CompositeFlagResolver> flagsProvider,
            a_2<UrlProvider> networkProvider, a_2<CurrentAccountHolder> accountProvider) {
        this.flagsProvider = flagsProvider;
        this.networkProvider = networkProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public ValidationAction get() {
        // Like AccountMiddlewareFactory, this reads CurrentAccountHolder on each call. Each
        // ValidationAction receives the holder yielded at its creation.
        return newInstance(flagsProvider.get(), networkProvider.get(), accountProvider.get());
    }

    public static NetworkMiddlewareFactory create(a_2<CompositeFlagResolver> flagsProvider,
            a_2<UrlProvider> networkProvider, a_2<CurrentAccountHolder> accountProvider) {
        return new NetworkMiddlewareFactory(flagsProvider, networkProvider, accountProvider);
    }

    /**
     * Arguments are passed by position, in the order flags, network, account.
     */
    public static ValidationAction newInstance(CompositeFlagResolver flags, UrlProvider network,
            CurrentAccountHolder account) {
        return new ValidationAction(flags, network, account);
    }
}
