/*
 * Builds an AccountsUpdater for Dagger by taking five dependencies from their providers and
 * passing them to PassportModule.provideAccountsUpdater. The constructor or create stores the
 * module and the providers. On every call, get fetches a fresh value from each provider in
 * argument order and routes them through the static provideAccounts, which rejects a null result
 * from the module. Nothing is cached here, so any scoping has to come from outside this factory.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.announcing.AccountsAnnouncer;
import com.yandex.passport.internal.core.tokens.TokenRevoker;
import com.yandex.passport.internal.report.reporters.PlaceReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountsFactory implements Factory<AccountsUpdater> {
    private final Provider<AndroidAccountManagerHelper> accountsManagerProvider;
    private final Provider<AccountsAnnouncer> announcingProvider;
    private final Provider<AnalyticsReporter> analyticsProvider;
    /**
     * The module instance whose provideAccountsUpdater builds the result; it is held directly, not
     * through a Provider.
     */
    private final PassportModule module;
    private final Provider<PlaceReporter> reportersProvider;
    private final Provider<TokenRevoker> tokensProvider;

    /**
     * Provider order is helper, announcer, analytics, token revoker, place reporter. This is the
     * order the module method expects, and create and get keep it.
     */
    public ProvideAccountsFactory(PassportModule module, Provider<AndroidAccountManagerHelper> accountsManagerProvider, Provider<AccountsAnnouncer> announcingProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<TokenRevoker> tokensProvider, Provider<PlaceReporter> reportersProvider) {
        this.module = module;
        this.accountsManagerProvider = accountsManagerProvider;
        this.announcingProvider = announcingProvider;
        this.analyticsProvider = analyticsProvider;
        this.tokensProvider = tokensProvider;
        this.reportersProvider = reportersProvider;
    }

    public static ProvideAccountsFactory create(PassportModule passportModule, Provider<AndroidAccountManagerHelper> accountsManagerProvider, Provider<AccountsAnnouncer> announcingProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<TokenRevoker> tokensProvider, Provider<PlaceReporter> reportersProvider) {
        return new ProvideAccountsFactory(passportModule, accountsManagerProvider, announcingProvider, analyticsProvider, tokensProvider, reportersProvider);
    }

    /**
     * Takes dependencies that are already resolved, so it works without the providers. It calls
     * the module and, through checkNotNullFromProvides, throws NullPointerException if the module
     * returns null.
     */
    public static AccountsUpdater provideAccounts(PassportModule passportModule, AndroidAccountManagerHelper androidAccountManagerHelper, AccountsAnnouncer accountsAnnouncer, AnalyticsReporter analyticsReporter, TokenRevoker tokenRevoker, PlaceReporter placeReporter) {
        return Preconditions.checkNotNullFromProvides(passportModule.provideAccountsUpdater(androidAccountManagerHelper, accountsAnnouncer, analyticsReporter, tokenRevoker, placeReporter));
    }

    @Override
    public AccountsUpdater get() {
        // Each provider's get runs once per call, left to right, before the module is invoked.
        return provideAccounts(this.module, this.accountsManagerProvider.get(), this.announcingProvider.get(), this.analyticsProvider.get(), this.tokensProvider.get(), this.reportersProvider.get());
    }
}
