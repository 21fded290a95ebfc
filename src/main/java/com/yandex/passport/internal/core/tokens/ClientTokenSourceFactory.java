package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import gc.e_2;
import id.a_2;

/**
 * Produces TokenRevoker, not a token source. It needs only the database, client map and analytics
 * providers.
 */
public final class ClientTokenSourceFactory implements e_2<TokenRevoker> {
    private final a_2<DatabaseHelper> databaseProvider;
    private final a_2<EnvironmentClientMap> apiClientProvider;
    private final a_2<AnalyticsReporter> analyticsProvider;

    public ClientTokenSourceFactory(a_2<DatabaseHelper> databaseProvider, a_2<EnvironmentClientMap> apiClientProvider, a_2<AnalyticsReporter> analyticsProvider) {
        this.databaseProvider = databaseProvider;
        this.apiClientProvider = apiClientProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ClientTokenSourceFactory create(a_2<DatabaseHelper> databaseProvider, a_2<EnvironmentClientMap> apiClientProvider, a_2<AnalyticsReporter> analyticsProvider) {
        return new ClientTokenSourceFactory(databaseProvider, apiClientProvider, analyticsProvider);
    }

    public static TokenRevoker newInstance(DatabaseHelper databaseHelper, EnvironmentClientMap clientChooser, AnalyticsReporter eventReporter) {
        return new TokenRevoker(databaseHelper, clientChooser, eventReporter);
    }

    @Override
    public TokenRevoker get() {
        // All three providers are read on each call, so each get() returns a new TokenRevoker.
        return newInstance(databaseProvider.get(), apiClientProvider.get(), analyticsProvider.get());
    }
}
