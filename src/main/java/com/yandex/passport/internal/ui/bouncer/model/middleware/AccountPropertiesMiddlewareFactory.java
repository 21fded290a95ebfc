/*
 * Supplies ReloginActor objects for dependency injection. Two Providers, one for
 * PassportProperties and one for BootstrapAccounts, are stored at construction. get() resolves
 * both and passes them to newInstance, which builds a fresh ReloginActor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.properties.PassportProperties;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountPropertiesMiddlewareFactory implements Factory<ReloginActor> {

    private final Provider<PassportProperties> propertiesProvider;

    private final Provider<BootstrapAccounts> accountsStoreProvider;

    public AccountPropertiesMiddlewareFactory(Provider<PassportProperties> propertiesProvider,
            Provider<BootstrapAccounts> accountsStoreProvider) {
        this.propertiesProvider = propertiesProvider;
        this.accountsStoreProvider = accountsStoreProvider;
    }

    @Override
    public ReloginActor get() {
        // Java evaluates arguments left to right, so the properties Provider is queried before the
        // accounts Provider. If the first throws, the second is never called and no ReloginActor
        // is built.
        return newInstance(propertiesProvider.get(), accountsStoreProvider.get());
    }

    public static AccountPropertiesMiddlewareFactory create(Provider<PassportProperties> propertiesProvider,
            Provider<BootstrapAccounts> accountsStoreProvider) {
        return new AccountPropertiesMiddlewareFactory(propertiesProvider, accountsStoreProvider);
    }

    public static ReloginActor newInstance(PassportProperties properties, BootstrapAccounts accountsStore) {
        return new ReloginActor(properties, accountsStore);
    }
}
