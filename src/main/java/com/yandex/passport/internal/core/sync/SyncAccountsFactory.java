package com.yandex.passport.internal.core.sync;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import gc.e_2;
import id.a_2;

/**
 * Builds an AccountsSyncer from a Context provider and an AccountSynchronizer provider.
 */
public final class SyncAccountsFactory implements e_2<AccountsSyncer> {
    private final a_2<Context> contextProvider;
    private final a_2<AccountSynchronizer> accountsProvider;

    public SyncAccountsFactory(a_2<Context> contextProvider, a_2<AccountSynchronizer> accountsProvider) {
        this.contextProvider = contextProvider;
        this.accountsProvider = accountsProvider;
    }

    public static SyncAccountsFactory create(a_2<Context> contextProvider, a_2<AccountSynchronizer> accountsProvider) {
        return new SyncAccountsFactory(contextProvider, accountsProvider);
    }

    public static AccountsSyncer newInstance(Context context, AccountSynchronizer accounts) {
        return new AccountsSyncer(context, accounts);
    }

    @Override
    public AccountsSyncer get() {
        // Both providers are read on every call, so each get() builds a new AccountsSyncer and
        // never caches one.
        return newInstance(contextProvider.get(), accountsProvider.get());
    }
}
