package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.properties.PassportProperties;
import gc.e_2;
import id.a_2;

/**
 * Builds ReloginActor from PassportProperties and BootstrapAccounts.
 */
public final class AccountPropertiesMiddlewareFactory implements e_2<ReloginActor> {

    private final a_2<PassportProperties> propertiesProvider;

    private final a_2<BootstrapAccounts> accountsStoreProvider;

    public AccountPropertiesMiddlewareFactory(a_2<PassportProperties> propertiesProvider,
            a_2<BootstrapAccounts> accountsStoreProvider) {
        this.propertiesProvider = propertiesProvider;
        this.accountsStoreProvider = accountsStoreProvider;
    }

    @Override
    public ReloginActor get() {
        // Properties are fetched before accounts, matching ReloginActor's parameter order. Both
        // are requested again for every actor, and this factory caches nothing.
        return newInstance(propertiesProvider.get(), accountsStoreProvider.get());
    }

    public static AccountPropertiesMiddlewareFactory create(a_2<PassportProperties> propertiesProvider,
            a_2<BootstrapAccounts> accountsStoreProvider) {
        return new AccountPropertiesMiddlewareFactory(propertiesProvider, accountsStoreProvider);
    }

    public static ReloginActor newInstance(PassportProperties properties, BootstrapAccounts accountsStore) {
        return new ReloginActor(properties, accountsStore);
    }
}
