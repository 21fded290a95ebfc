/*
 * Supplies DeleteBlockedMiddleware objects for dependency injection. It keeps Providers for
 * BootstrapAccounts and DeleteAccountUseCase, resolves both on each get(), and hands them to
 * newInstance, which constructs the middleware.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsMiddlewareFactory implements Factory<DeleteBlockedMiddleware> {

    private final Provider<BootstrapAccounts> accountsStoreProvider;

    private final Provider<DeleteAccountUseCase> useCaseProvider;

    public AccountsMiddlewareFactory(Provider<BootstrapAccounts> accountsStoreProvider,
            Provider<DeleteAccountUseCase> useCaseProvider) {
        this.accountsStoreProvider = accountsStoreProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public DeleteBlockedMiddleware get() {
        // The accounts store is resolved before the use case because arguments are evaluated left
        // to right. This order matches newInstance's parameter order.
        return newInstance(accountsStoreProvider.get(), useCaseProvider.get());
    }

    /**
     * Static counterpart of the public constructor, with identical behaviour.
     */
    public static AccountsMiddlewareFactory create(Provider<BootstrapAccounts> accountsStoreProvider,
            Provider<DeleteAccountUseCase> useCaseProvider) {
        return new AccountsMiddlewareFactory(accountsStoreProvider, useCaseProvider);
    }

    public static DeleteBlockedMiddleware newInstance(BootstrapAccounts accountsStore, DeleteAccountUseCase useCase) {
        return new DeleteBlockedMiddleware(accountsStore, useCase);
    }
}
