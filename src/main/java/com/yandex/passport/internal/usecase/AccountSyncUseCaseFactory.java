/*
 * Supplies GetSuspiciousUrlUseCase instances to Dagger from six providers: dispatchers, accounts,
 * the per-environment client map, UI language, language-domain resolution and the person profile
 * helper. The constructor and create only store these providers. get() resolves all six and passes
 * them to newInstance, whose argument order mirrors the use case constructor.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LanguageDomainResolver;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountSyncUseCaseFactory implements Factory<GetSuspiciousUrlUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<BootstrapAccounts> accountsProvider;
    /**
     * commonProvider carries the LanguageDomainResolver and helperProvider carries the
     * PersonProfileHelper. Keep the six fields in the order the constructor lists them.
     */
    private final Provider<EnvironmentClientMap> networkClientProvider;
    private final Provider<UiLanguageProvider> langProvider;
    private final Provider<LanguageDomainResolver> commonProvider;
    private final Provider<PersonProfileHelper> helperProvider;

    public AccountSyncUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<BootstrapAccounts> accountsProvider, Provider<EnvironmentClientMap> networkClientProvider, Provider<UiLanguageProvider> langProvider, Provider<LanguageDomainResolver> commonProvider, Provider<PersonProfileHelper> helperProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.accountsProvider = accountsProvider;
        this.networkClientProvider = networkClientProvider;
        this.langProvider = langProvider;
        this.commonProvider = commonProvider;
        this.helperProvider = helperProvider;
    }

    public static AccountSyncUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<BootstrapAccounts> accountsProvider, Provider<EnvironmentClientMap> networkClientProvider, Provider<UiLanguageProvider> langProvider, Provider<LanguageDomainResolver> commonProvider, Provider<PersonProfileHelper> helperProvider) {
        return new AccountSyncUseCaseFactory(dispatchersProvider, accountsProvider, networkClientProvider, langProvider, commonProvider, helperProvider);
    }

    /**
     * Lets code that already holds resolved dependencies build the use case directly; no Provider
     * is touched and the six values are passed through unchanged.
     */
    public static GetSuspiciousUrlUseCase newInstance (CoroutineDispatchers dispatchers, BootstrapAccounts accounts, EnvironmentClientMap networkClient, UiLanguageProvider lang, LanguageDomainResolver common, PersonProfileHelper helper) {
        return new GetSuspiciousUrlUseCase(dispatchers, accounts, networkClient, lang, common, helper);
    }

    @Override
    public GetSuspiciousUrlUseCase get() {
        // Six provider lookups happen on every call, in field order. A new use case is returned
        // each time, so two callers never receive the same instance through this method.
        return newInstance(dispatchersProvider.get(), accountsProvider.get(), networkClientProvider.get(), langProvider.get(), commonProvider.get(), helperProvider.get());
    }
}
