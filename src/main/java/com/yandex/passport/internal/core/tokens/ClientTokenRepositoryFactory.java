/*
 * Dagger factory that produces a MasterAccountTokenCleaner from the main database, the legacy
 * token database, the analytics reporter, a push subscription scheduler and the bootstrap accounts
 * source. get() resolves each provider once per call and hands the values to newInstance, which
 * builds a new cleaner every time. Nothing is cached between calls, so the lifetime of the
 * cleaner's dependencies is decided by their own bindings.
 */
package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.TokenDatabaseHelper;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientTokenRepositoryFactory implements Factory<MasterAccountTokenCleaner> {
    private final Provider<DatabaseHelper> databaseProvider;
    private final Provider<TokenDatabaseHelper> tokenDatabaseProvider;
    private final Provider<AnalyticsReporter> analyticsProvider;
    private final Provider<PushSubscriptionScheduler> pushProvider;
    private final Provider<BootstrapAccounts> accountsProvider;

    public ClientTokenRepositoryFactory(Provider<DatabaseHelper> databaseProvider, Provider<TokenDatabaseHelper> tokenDatabaseProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<PushSubscriptionScheduler> pushProvider, Provider<BootstrapAccounts> accountsProvider) {
        this.databaseProvider = databaseProvider;
        this.tokenDatabaseProvider = tokenDatabaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.pushProvider = pushProvider;
        this.accountsProvider = accountsProvider;
    }

    public static ClientTokenRepositoryFactory create(Provider<DatabaseHelper> databaseProvider, Provider<TokenDatabaseHelper> tokenDatabaseProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<PushSubscriptionScheduler> pushProvider, Provider<BootstrapAccounts> accountsProvider) {
        return new ClientTokenRepositoryFactory(databaseProvider, tokenDatabaseProvider, analyticsProvider, pushProvider, accountsProvider);
    }

    /**
     * Parameter names follow the cleaner's constructor: the token database provider feeds
     * legacyDatabaseHelper, the analytics provider feeds eventReporter, and the bootstrap accounts
     * provider feeds accountsRetriever.
     */
    public static MasterAccountTokenCleaner newInstance(DatabaseHelper databaseHelper, TokenDatabaseHelper legacyDatabaseHelper, AnalyticsReporter eventReporter, PushSubscriptionScheduler pushSubscriptionScheduler, BootstrapAccounts accountsRetriever) {
        return new MasterAccountTokenCleaner(databaseHelper, legacyDatabaseHelper, eventReporter, pushSubscriptionScheduler, accountsRetriever);
    }

    @Override
    public MasterAccountTokenCleaner get() {
        // Each provider is asked once per get() call, in parameter order; a provider that throws
        // stops construction before the cleaner exists.
        return newInstance(databaseProvider.get(), tokenDatabaseProvider.get(), analyticsProvider.get(), pushProvider.get(), accountsProvider.get());
    }
}
