/*
 * Builds AuthorizationInTrackHelper objects for dependency injection. create wraps three
 * providers. Each get() takes a Context, an EnvironmentClientMap and a BootstrapAccounts from them
 * and passes them to newInstance, which calls the helper's constructor. Nothing is cached, so
 * every get() asks each provider again and yields a new helper.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountHelperFactory implements Factory<AuthorizationInTrackHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<EnvironmentClientMap> clientProvider;
    private final Provider<BootstrapAccounts> accountsProvider;

    public AccountHelperFactory(Provider<Context> contextProvider, Provider<EnvironmentClientMap> clientProvider, Provider<BootstrapAccounts> accountsProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
    }

    public static AccountHelperFactory create(Provider<Context> contextProvider, Provider<EnvironmentClientMap> clientProvider, Provider<BootstrapAccounts> accountsProvider) {
        return new AccountHelperFactory(contextProvider, clientProvider, accountsProvider);
    }

    /**
     * Static path that skips the providers, for callers that already hold the three dependencies;
     * the arguments go to the constructor in the same order.
     */
    public static AuthorizationInTrackHelper newInstance(Context context, EnvironmentClientMap environmentClientMap, BootstrapAccounts bootstrapAccounts) {
        return new AuthorizationInTrackHelper(context, environmentClientMap, bootstrapAccounts);
    }

    @Override
    public AuthorizationInTrackHelper get() {
        // The providers are queried in the order of newInstance's parameters, one get() each per
        // call.
        return newInstance(this.contextProvider.get(), this.clientProvider.get(), this.accountsProvider.get());
    }
}
