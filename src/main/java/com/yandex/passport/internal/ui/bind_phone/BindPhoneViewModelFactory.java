/*
 * Supplies BindPhoneHelper instances to the dependency graph from six providers: environment
 * client map, bootstrap accounts, accounts updater, suggested-language use case,
 * country-suggestion use case and coroutine dispatchers. The constructor and create only store the
 * providers and call none of them. Each get call resolves all six and builds a fresh helper
 * through newInstance. Callers that already hold the six values can call newInstance directly.
 */
package com.yandex.passport.internal.ui.bind_phone;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BindPhoneViewModelFactory implements Factory<BindPhoneHelper> {
    private final Provider<BootstrapAccounts> accountsProvider;
    private final Provider<AccountsUpdater> accountsHolderProvider;
    private final Provider<SuggestedLanguageUseCase> useCaseProvider;
    private final Provider<CountrySuggestionUseCase> otherUseCaseProvider;
    private final Provider<CoroutineDispatchers> coroutineContextProvider;
    private final Provider<EnvironmentClientMap> clientProvider;

    @Override
    public BindPhoneHelper get() {
        // Each provider is resolved once per call. The values are passed in newInstance's
        // parameter order, with the client map first, which differs from the order the fields are
        // declared.
        return newInstance(this.clientProvider.get(), this.accountsProvider.get(), this.accountsHolderProvider.get(), this.useCaseProvider.get(), this.otherUseCaseProvider.get(), this.coroutineContextProvider.get());
    }

    /**
     * Parameters map to fields by type: provider feeds clientProvider, provider2 accountsProvider,
     * provider3 accountsHolderProvider, and so on through provider6.
     */
    public BindPhoneViewModelFactory(Provider<EnvironmentClientMap> provider, Provider<BootstrapAccounts> provider2, Provider<AccountsUpdater> provider3, Provider<SuggestedLanguageUseCase> provider4, Provider<CountrySuggestionUseCase> provider5, Provider<CoroutineDispatchers> provider6) {
        this.clientProvider = provider;
        this.accountsProvider = provider2;
        this.accountsHolderProvider = provider3;
        this.useCaseProvider = provider4;
        this.otherUseCaseProvider = provider5;
        this.coroutineContextProvider = provider6;
    }

    public static BindPhoneViewModelFactory create(Provider<EnvironmentClientMap> provider, Provider<BootstrapAccounts> provider2, Provider<AccountsUpdater> provider3, Provider<SuggestedLanguageUseCase> provider4, Provider<CountrySuggestionUseCase> provider5, Provider<CoroutineDispatchers> provider6) {
        return new BindPhoneViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds the helper without providers, passing the six values straight through in the same
     * order; a new helper is constructed on every call.
     */
    public static BindPhoneHelper newInstance(EnvironmentClientMap environmentClientMap, BootstrapAccounts bootstrapAccounts, AccountsUpdater accountsUpdater, SuggestedLanguageUseCase suggestedLanguageUseCase, CountrySuggestionUseCase countrySuggestionUseCase, CoroutineDispatchers coroutineDispatchers) {
        return new BindPhoneHelper(environmentClientMap, bootstrapAccounts, accountsUpdater, suggestedLanguageUseCase, countrySuggestionUseCase, coroutineDispatchers);
    }
}
