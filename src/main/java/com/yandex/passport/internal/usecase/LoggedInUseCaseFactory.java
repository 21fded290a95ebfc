/*
 * Builds GetClientTokenUseCase for Dagger from eleven providers: dispatchers, PassportProperties,
 * ClientCredentialsDao, a TokenDatabaseHelper, AccountsUpdater, AnalyticsReporter, a
 * GetClientTokenByMasterTokenRequest, a DatabaseHelper, PushSubscriptionScheduler,
 * CompositeFlagResolver and PlaceReporter. The constructor and create only keep the providers.
 * get() resolves all eleven in order and passes them to newInstance, which calls the use case
 * constructor in the same order.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.dao.ClientCredentialsDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.TokenDatabaseHelper;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import com.yandex.passport.internal.report.reporters.PlaceReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoggedInUseCaseFactory implements Factory<GetClientTokenUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<PassportProperties> propertiesProvider;
    private final Provider<ClientCredentialsDao> daoProvider;
    /**
     * Two helper types are injected: this field holds the TokenDatabaseHelper, while
     * databaseHelperProvider holds the DatabaseHelper. Keep them apart when reordering.
     */
    private final Provider<TokenDatabaseHelper> databaseProvider;
    private final Provider<AccountsUpdater> accountsProvider;
    private final Provider<AnalyticsReporter> analyticsProvider;
    private final Provider<GetClientTokenByMasterTokenRequest> backendRequestsProvider;
    /**
     * The DatabaseHelper, eighth in the constructor, distinct from the TokenDatabaseHelper that
     * comes fourth.
     */
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<PushSubscriptionScheduler> pushProvider;
    private final Provider<CompositeFlagResolver> flagsProvider;
    private final Provider<PlaceReporter> reportersProvider;

    /**
     * Each argument is stored unchanged in the field of the same name. No argument is checked, so
     * a null provider surfaces only when get() dereferences it.
     */
    public LoggedInUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<PassportProperties> propertiesProvider, Provider<ClientCredentialsDao> daoProvider, Provider<TokenDatabaseHelper> databaseProvider, Provider<AccountsUpdater> accountsProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<GetClientTokenByMasterTokenRequest> backendRequestsProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<PushSubscriptionScheduler> pushProvider, Provider<CompositeFlagResolver> flagsProvider, Provider<PlaceReporter> reportersProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.propertiesProvider = propertiesProvider;
        this.daoProvider = daoProvider;
        this.databaseProvider = databaseProvider;
        this.accountsProvider = accountsProvider;
        this.analyticsProvider = analyticsProvider;
        this.backendRequestsProvider = backendRequestsProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.pushProvider = pushProvider;
        this.flagsProvider = flagsProvider;
        this.reportersProvider = reportersProvider;
    }

    /**
     * Same as the constructor, offered as a static entry point.
     */
    public static LoggedInUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<PassportProperties> propertiesProvider, Provider<ClientCredentialsDao> daoProvider, Provider<TokenDatabaseHelper> databaseProvider, Provider<AccountsUpdater> accountsProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<GetClientTokenByMasterTokenRequest> backendRequestsProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<PushSubscriptionScheduler> pushProvider, Provider<CompositeFlagResolver> flagsProvider, Provider<PlaceReporter> reportersProvider) {
        return new LoggedInUseCaseFactory(dispatchersProvider, propertiesProvider, daoProvider, databaseProvider, accountsProvider, analyticsProvider, backendRequestsProvider, databaseHelperProvider, pushProvider, flagsProvider, reportersProvider);
    }

    /**
     * In this signature the parameter named databaseHelper is the TokenDatabaseHelper and
     * databaseHelper2 is the DatabaseHelper. They are passed fourth and eighth respectively.
     */
    public static GetClientTokenUseCase newInstance (CoroutineDispatchers dispatchers, PassportProperties properties, ClientCredentialsDao dao, TokenDatabaseHelper databaseHelper, AccountsUpdater accountsUpdater, AnalyticsReporter analyticsReporter, GetClientTokenByMasterTokenRequest backendRequests, DatabaseHelper databaseHelper2, PushSubscriptionScheduler push, CompositeFlagResolver flags, PlaceReporter reporters) {
        return new GetClientTokenUseCase(dispatchers, properties, dao, databaseHelper, accountsUpdater, analyticsReporter, backendRequests, databaseHelper2, push, flags, reporters);
    }

    @Override
    public GetClientTokenUseCase get() {
        // Makes eleven provider lookups per call, left to right in field order, and returns a new
        // GetClientTokenUseCase each time. Any cost inside a provider's get() is paid on every
        // call to this method.
        return newInstance(dispatchersProvider.get(), propertiesProvider.get(), daoProvider.get(), databaseProvider.get(), accountsProvider.get(), analyticsProvider.get(), backendRequestsProvider.get(), databaseHelperProvider.get(), pushProvider.get(), flagsProvider.get(), reportersProvider.get());
    }
}
