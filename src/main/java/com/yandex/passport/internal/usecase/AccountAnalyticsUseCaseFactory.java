/*
 * Builds DeleteAccountUseCase objects for Dagger from four dependency providers. The constructor,
 * or create, only stores the providers, and each get() resolves every provider and hands the
 * results to newInstance, which calls the use case constructor.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.database.DatabaseHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountAnalyticsUseCaseFactory implements Factory<DeleteAccountUseCase> {
    /**
     * The factory holds providers rather than their values, so no dependency is resolved until
     * get() runs. A null provider stored here fails only then, with a NullPointerException.
     */
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<AccountsUpdater> accountsProvider;
    private final Provider<AnalyticsReporter> analyticsProvider;
    private final Provider<DatabaseHelper> databaseProvider;

    public AccountAnalyticsUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<AccountsUpdater> accountsProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<DatabaseHelper> databaseProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.accountsProvider = accountsProvider;
        this.analyticsProvider = analyticsProvider;
        this.databaseProvider = databaseProvider;
    }

    public static AccountAnalyticsUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<AccountsUpdater> accountsProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<DatabaseHelper> databaseProvider) {
        return new AccountAnalyticsUseCaseFactory(dispatchersProvider, accountsProvider, analyticsProvider, databaseProvider);
    }

    /**
     * Static path for callers that already hold the four dependencies, so no Provider is touched.
     * The argument order dispatchers, updater, reporter, helper matches the DeleteAccountUseCase
     * constructor.
     */
    public static DeleteAccountUseCase newInstance (CoroutineDispatchers dispatchers, AccountsUpdater accounts, AnalyticsReporter analytics, DatabaseHelper database) {
        return new DeleteAccountUseCase(dispatchers, accounts, analytics, database);
    }

    @Override
    public DeleteAccountUseCase get() {
        // Calls each provider's get() left to right, dispatchers first, and returns a new use case
        // object on every call.
        return newInstance(dispatchersProvider.get(), accountsProvider.get(), analyticsProvider.get(), databaseProvider.get());
    }
}
