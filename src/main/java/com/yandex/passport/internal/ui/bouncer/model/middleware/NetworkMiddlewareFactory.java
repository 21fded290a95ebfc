/*
 * Supplies ValidationAction objects from a CompositeFlagResolver, a UrlProvider and a
 * CurrentAccountHolder. get() resolves the three stored Providers in that order. newInstance hands
 * them straight to the ValidationAction constructor, producing a new instance per call.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountHolder;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.network.UrlProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkMiddlewareFactory implements Factory<ValidationAction> {

    /**
     * CompositeFlagResolver is also a dependency of FinishRegistration via
     * UpgradeMiddlewareFactory.
     */
    private final Provider<CompositeFlagResolver> flagsProvider;

    private final Provider<UrlProvider> networkProvider;

    /**
     * This is the same CurrentAccountHolder type that AccountMiddlewareFactory gives to Route.
     */
    private final Provider<CurrentAccountHolder> accountProvider;

    public NetworkMiddlewareFactory(Provider<CompositeFlagResolver> flagsProvider,
            Provider<UrlProvider> networkProvider, Provider<CurrentAccountHolder> accountProvider) {
        this.flagsProvider = flagsProvider;
        this.networkProvider = networkProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public ValidationAction get() {
        return newInstance(flagsProvider.get(), networkProvider.get(), accountProvider.get());
    }

    public static NetworkMiddlewareFactory create(Provider<CompositeFlagResolver> flagsProvider,
            Provider<UrlProvider> networkProvider, Provider<CurrentAccountHolder> accountProvider) {
        return new NetworkMiddlewareFactory(flagsProvider, networkProvider, accountProvider);
    }

    /**
     * Passes the arguments in the order received, matching the ValidationAction constructor.
     */
    public static ValidationAction newInstance(CompositeFlagResolver flags, UrlProvider network,
            CurrentAccountHolder account) {
        return new ValidationAction(flags, network, account);
    }
}
