package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.TokenDatabaseHelper;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import gc.e_2;
import id.a_2;

/**
 * Produces MasterAccountTokenCleaner, not a repository. It holds five providers in the same order
 * as the cleaner's constructor parameters.
 */
public final class ClientTokenRepositoryFactory implements e_2<MasterAccountTokenCleaner> {
    private final a_2<DatabaseHelper> databaseProvider;
    private final a_2<TokenDatabaseHelper> tokenDatabaseProvider;
    private final a_2<AnalyticsReporter> analyticsProvider;
    private final a_2<PushSubscriptionScheduler> pushProvider;
    private final a_2<BootstrapAccounts> accountsProvider;

    public ClientTokenRepositoryFactory(a_2<DatabaseHelper> databaseProvider, a_2<TokenDatabaseHelper> tokenDatabaseProvider, a_2<AnalyticsReporter> analyticsProvider, a_2<PushSubscriptionScheduler> pushProvider, a_2<BootstrapAccounts> accountsProvider) {
        this.databaseProvider = databaseProvider;
        this.tokenDatabaseProvider = tokenDatabaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.pushProvider = pushProvider;
        this.accountsProvider = accountsProvider;
    }

    public static ClientTokenRepositoryFactory create(a_2<DatabaseHelper> databaseProvider, a_2<TokenDatabaseHelper> tokenDatabaseProvider, a_2<AnalyticsReporter> analyticsProvider, a_2<PushSubscriptionScheduler> pushProvider, a_2<BootstrapAccounts> accountsProvider) {
        return new ClientTokenRepositoryFactory(databaseProvider, tokenDatabaseProvider, analyticsProvider, pushProvider, accountsProvider);
    }

    /**
     * Builds the cleaner from ready instances without going through providers. The arguments pass
     * straight through in constructor order.
     */
    public static MasterAccountTokenCleaner newInstance(DatabaseHelper databaseHelper, TokenDatabaseHelper legacyDatabaseHelper, AnalyticsReporter eventReporter, PushSubscriptionScheduler pushSubscriptionScheduler, BootstrapAccounts accountsRetriever) {
        return new MasterAccountTokenCleaner(databaseHelper, legacyDatabaseHelper, eventReporter, pushSubscriptionScheduler, accountsRetriever);
    }

    @Override
    public MasterAccountTokenCleaner get() {
        // All five providers are read on each call, so every get() builds a new cleaner. Whether
        // the helpers inside it are shared depends only on what the providers return.
        return newInstance(databaseProvider.get(), tokenDatabaseProvider.get(), analyticsProvider.get(), pushProvider.get(), accountsProvider.get());
    }
}
