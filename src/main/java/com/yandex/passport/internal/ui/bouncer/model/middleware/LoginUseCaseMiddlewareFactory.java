/*
 * Supplies ConfirmAction objects, each built around the AccountSortUseCase returned by the stored
 * Provider.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.AccountSortUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginUseCaseMiddlewareFactory implements Factory<ConfirmAction> {

    private final Provider<AccountSortUseCase> loginUseCaseProvider;

    public LoginUseCaseMiddlewareFactory(Provider<AccountSortUseCase> loginUseCaseProvider) {
        this.loginUseCaseProvider = loginUseCaseProvider;
    }

    @Override
    public ConfirmAction get() {
        // The use case is resolved afresh per call, so a Provider that returns new use-case
        // instances gives each ConfirmAction its own.
        return newInstance(loginUseCaseProvider.get());
    }

    public static LoginUseCaseMiddlewareFactory create(Provider<AccountSortUseCase> loginUseCaseProvider) {
        return new LoginUseCaseMiddlewareFactory(loginUseCaseProvider);
    }

    /**
     * Direct builder that takes the use case itself instead of a Provider.
     */
    public static ConfirmAction newInstance(AccountSortUseCase loginUseCase) {
        return new ConfirmAction(loginUseCase);
    }
}
