package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import gc.e_2;
import id.a_2;

/**
 * Produces an AuthAction around a DeleteAccountUseCase. The use case is requested on every get(),
 * and a new AuthAction is returned each time.
 */
public final class AccountUseCaseMiddlewareFactory implements e_2<AuthAction> {

    private final a_2<DeleteAccountUseCase> useCaseProvider;

    public AccountUseCaseMiddlewareFactory(a_2<DeleteAccountUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public AuthAction get() {
        return newInstance(useCaseProvider.get());
    }

    public static AccountUseCaseMiddlewareFactory create(a_2<DeleteAccountUseCase> useCaseProvider) {
        return new AccountUseCaseMiddlewareFactory(useCaseProvider);
    }

    public static AuthAction newInstance(DeleteAccountUseCase useCase) {
        return new AuthAction(useCase);
    }
}
