package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.AccountSortUseCase;
import gc.e_2;
import id.a_2;

/**
 * Produces a ConfirmAction around the AccountSortUseCase held by loginUseCaseProvider. No instance
 * is cached: every get() fetches the use case and builds a new action.
 */
public final class LoginUseCaseMiddlewareFactory implements e_2<ConfirmAction> {

    private final a_2<AccountSortUseCase> loginUseCaseProvider;

    public LoginUseCaseMiddlewareFactory(a_2<AccountSortUseCase> loginUseCaseProvider) {
        this.loginUseCaseProvider = loginUseCaseProvider;
    }

    @Override
    public ConfirmAction get() {
        return newInstance(loginUseCaseProvider.get());
    }

    public static LoginUseCaseMiddlewareFactory create(a_2<AccountSortUseCase> loginUseCaseProvider) {
        return new LoginUseCaseMiddlewareFactory(loginUseCaseProvider);
    }

    public static ConfirmAction newInstance(AccountSortUseCase loginUseCase) {
        return new ConfirmAction(loginUseCase);
    }
}
