/*
 * Dagger factory producing CreateAccountUseCase from dispatchers, an AccountsSaver, a
 * DatabaseHelper and a PlaceReporter. Providers are stored by the constructor or create, and get()
 * resolves all four and forwards them through newInstance, so a fresh use case comes back on every
 * call.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.PlaceReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportingUseCaseFactory implements Factory<CreateAccountUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    /**
     * Supplies an AccountsSaver, the same saver type that the mailish authorization use case in
     * AccountsUseCaseFactory takes.
     */
    private final Provider<AccountsSaver> accountsProvider;
    private final Provider<DatabaseHelper> databaseProvider;
    private final Provider<PlaceReporter> reportersProvider;

    public ReportingUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<AccountsSaver> accountsProvider, Provider<DatabaseHelper> databaseProvider, Provider<PlaceReporter> reportersProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.accountsProvider = accountsProvider;
        this.databaseProvider = databaseProvider;
        this.reportersProvider = reportersProvider;
    }

    public static ReportingUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<AccountsSaver> accountsProvider, Provider<DatabaseHelper> databaseProvider, Provider<PlaceReporter> reportersProvider) {
        return new ReportingUseCaseFactory(dispatchersProvider, accountsProvider, databaseProvider, reportersProvider);
    }

    /**
     * Accepts resolved dependencies and uses no providers; the order is dispatchers, saver,
     * database helper, reporter.
     */
    public static CreateAccountUseCase newInstance (CoroutineDispatchers dispatchers, AccountsSaver accounts, DatabaseHelper database, PlaceReporter reporters) {
        return new CreateAccountUseCase(dispatchers, accounts, database, reporters);
    }

    @Override
    public CreateAccountUseCase get() {
        // Resolves dispatchers, saver, helper and reporter, in that order, before constructing.
        return newInstance(dispatchersProvider.get(), accountsProvider.get(), databaseProvider.get(), reportersProvider.get());
    }
}
