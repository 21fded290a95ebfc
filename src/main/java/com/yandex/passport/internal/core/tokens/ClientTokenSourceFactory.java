/*
 * Dagger factory that builds a TokenRevoker from the main database, the environment client map and
 * the analytics reporter, creating a new revoker on each get() call.
 */
package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientTokenSourceFactory implements Factory<TokenRevoker> {
    private final Provider<DatabaseHelper> databaseProvider;
    private final Provider<EnvironmentClientMap> apiClientProvider;
    private final Provider<AnalyticsReporter> analyticsProvider;

    public ClientTokenSourceFactory(Provider<DatabaseHelper> databaseProvider, Provider<EnvironmentClientMap> apiClientProvider, Provider<AnalyticsReporter> analyticsProvider) {
        this.databaseProvider = databaseProvider;
        this.apiClientProvider = apiClientProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ClientTokenSourceFactory create(Provider<DatabaseHelper> databaseProvider, Provider<EnvironmentClientMap> apiClientProvider, Provider<AnalyticsReporter> analyticsProvider) {
        return new ClientTokenSourceFactory(databaseProvider, apiClientProvider, analyticsProvider);
    }

    /**
     * The environment client map is handed over as clientChooser, the name the revoker's
     * constructor uses for it.
     */
    public static TokenRevoker newInstance(DatabaseHelper databaseHelper, EnvironmentClientMap clientChooser, AnalyticsReporter eventReporter) {
        return new TokenRevoker(databaseHelper, clientChooser, eventReporter);
    }

    @Override
    public TokenRevoker get() {
        // All three providers are resolved at call time, so the revoker receives whatever
        // instances those bindings supply at that moment.
        return newInstance(databaseProvider.get(), apiClientProvider.get(), analyticsProvider.get());
    }
}
