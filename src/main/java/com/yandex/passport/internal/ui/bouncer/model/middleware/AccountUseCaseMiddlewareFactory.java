/*
 * Supplies AuthAction objects, each built around a DeleteAccountUseCase taken from the injected
 * Provider.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountUseCaseMiddlewareFactory implements Factory<AuthAction> {

    private final Provider<DeleteAccountUseCase> useCaseProvider;

    public AccountUseCaseMiddlewareFactory(Provider<DeleteAccountUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public AuthAction get() {
        // No instance is cached here: every get() asks the Provider again and wraps its result in
        // a new AuthAction.
        return newInstance(useCaseProvider.get());
    }

    public static AccountUseCaseMiddlewareFactory create(Provider<DeleteAccountUseCase> useCaseProvider) {
        return new AccountUseCaseMiddlewareFactory(useCaseProvider);
    }

    /**
     * Static entry point that skips Providers, letting callers pass a use case directly.
     */
    public static AuthAction newInstance(DeleteAccountUseCase useCase) {
        return new AuthAction(useCase);
    }
}
