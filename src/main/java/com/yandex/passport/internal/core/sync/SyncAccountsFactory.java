/*
 * Dagger factory that builds an AccountsSyncer from a Context and an AccountSynchronizer. Each
 * get() call asks both providers for a value and constructs a new AccountsSyncer, so any reuse of
 * instances depends on how those providers are bound.
 */
package com.yandex.passport.internal.core.sync;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncAccountsFactory implements Factory<AccountsSyncer> {
    private final Provider<Context> contextProvider;
    private final Provider<AccountSynchronizer> accountsProvider;

    public SyncAccountsFactory(Provider<Context> contextProvider, Provider<AccountSynchronizer> accountsProvider) {
        this.contextProvider = contextProvider;
        this.accountsProvider = accountsProvider;
    }

    public static SyncAccountsFactory create(Provider<Context> contextProvider, Provider<AccountSynchronizer> accountsProvider) {
        return new SyncAccountsFactory(contextProvider, accountsProvider);
    }

    /**
     * Static path for callers that already hold both dependencies and want to skip the providers
     * entirely.
     */
    public static AccountsSyncer newInstance(Context context, AccountSynchronizer accounts) {
        return new AccountsSyncer(context, accounts);
    }

    @Override
    public AccountsSyncer get() {
        return newInstance(contextProvider.get(), accountsProvider.get());
    }
}
