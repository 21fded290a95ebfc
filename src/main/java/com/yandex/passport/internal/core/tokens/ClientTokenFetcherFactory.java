/*
 * Dagger factory for ClientTokenFetcher that holds one provider per constructor dependency: the
 * main database, the legacy token database, the environment client map, the accounts updater and
 * the analytics reporter. get() resolves all five providers and passes the values through
 * newInstance, so every call yields a new fetcher.
 */
package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.TokenDatabaseHelper;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientTokenFetcherFactory implements Factory<ClientTokenFetcher> {
    private final Provider<DatabaseHelper> databaseProvider;
    private final Provider<TokenDatabaseHelper> tokenDatabaseProvider;
    private final Provider<EnvironmentClientMap> apiClientProvider;
    private final Provider<AccountsUpdater> accountErrorReporterProvider;
    private final Provider<AnalyticsReporter> analyticsProvider;

    public ClientTokenFetcherFactory(Provider<DatabaseHelper> databaseProvider, Provider<TokenDatabaseHelper> tokenDatabaseProvider, Provider<EnvironmentClientMap> apiClientProvider, Provider<AccountsUpdater> accountErrorReporterProvider, Provider<AnalyticsReporter> analyticsProvider) {
        this.databaseProvider = databaseProvider;
        this.tokenDatabaseProvider = tokenDatabaseProvider;
        this.apiClientProvider = apiClientProvider;
        this.accountErrorReporterProvider = accountErrorReporterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static creation entry that only stores the providers and resolves nothing yet, so every
     * dependency lookup is deferred until get().
     */
    public static ClientTokenFetcherFactory create(Provider<DatabaseHelper> databaseProvider, Provider<TokenDatabaseHelper> tokenDatabaseProvider, Provider<EnvironmentClientMap> apiClientProvider, Provider<AccountsUpdater> accountErrorReporterProvider, Provider<AnalyticsReporter> analyticsProvider) {
        return new ClientTokenFetcherFactory(databaseProvider, tokenDatabaseProvider, apiClientProvider, accountErrorReporterProvider, analyticsProvider);
    }

    /**
     * Constructs the fetcher directly from concrete dependencies, bypassing the providers, for
     * callers that already have the values.
     */
    public static ClientTokenFetcher newInstance(DatabaseHelper database, TokenDatabaseHelper tokenDatabase, EnvironmentClientMap apiClient, AccountsUpdater accountErrorReporter, AnalyticsReporter analytics) {
        return new ClientTokenFetcher(database, tokenDatabase, apiClient, accountErrorReporter, analytics);
    }

    @Override
    public ClientTokenFetcher get() {
        // Each provider is queried once per call, in constructor order; if any provider throws, no
        // fetcher is created.
        return newInstance(databaseProvider.get(), tokenDatabaseProvider.get(), apiClientProvider.get(), accountErrorReporterProvider.get(), analyticsProvider.get());
    }
}
