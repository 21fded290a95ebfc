package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;

import gc.e_2;
import id.a_2;

/**
 * Builds an AuthorizationInTrackHelper from a Context, an EnvironmentClientMap and
 * BootstrapAccounts. Nothing is cached, so each get() returns a new helper.
 */
public final class AccountHelperFactory implements e_2<AuthorizationInTrackHelper> {
    private final a_2<Context> contextProvider;
    private final a_2<EnvironmentClientMap> clientProvider;
    private final a_2<BootstrapAccounts> accountsProvider;

    public AccountHelperFactory(a_2<Context> contextProvider, a_2<EnvironmentClientMap> clientProvider, a_2<BootstrapAccounts> accountsProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
    }

    public static AccountHelperFactory create(a_2<Context> contextProvider, a_2<EnvironmentClientMap> clientProvider, a_2<BootstrapAccounts> accountsProvider) {
        return new AccountHelperFactory(contextProvider, clientProvider, accountsProvider);
    }

    /**
     * Builds the helper from dependencies that are already resolved, without reading the
     * providers. get() delegates here.
     */
    public static AuthorizationInTrackHelper newInstance(Context context, EnvironmentClientMap environmentClientMap, BootstrapAccounts bootstrapAccounts) {
        return new AuthorizationInTrackHelper(context, environmentClientMap, bootstrapAccounts);
    }

    @Override
    public AuthorizationInTrackHelper get() {
        return newInstance(this.contextProvider.get(), this.clientProvider.get(), this.accountsProvider.get());
    }
}
