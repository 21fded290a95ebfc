/*
 * Dagger factory that yields LoadLoginAccountsUseCase from a dispatchers provider and a
 * BootstrapAccounts provider, resolving both only when get() is called.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountLookupUseCaseFactory implements Factory<LoadLoginAccountsUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<BootstrapAccounts> accountsProvider;

    public AccountLookupUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<BootstrapAccounts> accountsProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.accountsProvider = accountsProvider;
    }

    /**
     * Equivalent to the public constructor: both only store the providers.
     */
    public static AccountLookupUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<BootstrapAccounts> accountsProvider) {
        return new AccountLookupUseCaseFactory(dispatchersProvider, accountsProvider);
    }

    /**
     * Takes already resolved values, so it can build the use case without any Provider.
     */
    public static LoadLoginAccountsUseCase newInstance (CoroutineDispatchers dispatchers, BootstrapAccounts accounts) {
        return new LoadLoginAccountsUseCase(dispatchers, accounts);
    }

    @Override
    public LoadLoginAccountsUseCase get() {
        // Each call resolves dispatchers, then accounts, and returns a fresh use case; nothing is
        // cached between calls.
        return newInstance(dispatchersProvider.get(), accountsProvider.get());
    }
}
