package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import gc.e_2;
import id.a_2;

/**
 * Builds DeleteBlockedMiddleware from BootstrapAccounts and a DeleteAccountUseCase.
 */
public final class AccountsMiddlewareFactory implements e_2<DeleteBlockedMiddleware> {

    private final a_2<BootstrapAccounts> accountsStoreProvider;

    private final a_2<DeleteAccountUseCase> useCaseProvider;

    public AccountsMiddlewareFactory(a_2<BootstrapAccounts> accountsStoreProvider,
            a_2<DeleteAccountUseCase> useCaseProvider) {
        this.accountsStoreProvider = accountsStoreProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public DeleteBlockedMiddleware get() {
        // accountsStoreProvider is read before useCaseProvider, matching the constructor's
        // parameter order. Both are fetched again for every middleware.
        return newInstance(accountsStoreProvider.get(), useCaseProvider.get());
    }

    public static AccountsMiddlewareFactory create(a_2<BootstrapAccounts> accountsStoreProvider,
            a_2<DeleteAccountUseCase> useCaseProvider) {
        return new AccountsMiddlewareFactory(accountsStoreProvider, useCaseProvider);
    }

    public static DeleteBlockedMiddleware newInstance(BootstrapAccounts accountsStore, DeleteAccountUseCase useCase) {
        return new DeleteBlockedMiddleware(accountsStore, useCase);
    }
}
