package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import gc.e_2;
import id.a_2;

/**
 * Produces GetClientToken around a GetClientTokenUseCase. That use case is held in
 * statusUseCaseProvider and is fetched again on each get().
 */
public final class StatusMiddlewareFactory implements e_2<GetClientToken> {

    private final a_2<GetClientTokenUseCase> statusUseCaseProvider;

    public StatusMiddlewareFactory(a_2<GetClientTokenUseCase> statusUseCaseProvider) {
        this.statusUseCaseProvider = statusUseCaseProvider;
    }

    @Override
    public GetClientToken get() {
        return newInstance(statusUseCaseProvider.get());
    }

    public static StatusMiddlewareFactory create(a_2<GetClientTokenUseCase> statusUseCaseProvider) {
        return new StatusMiddlewareFactory(statusUseCaseProvider);
    }

    public static GetClientToken newInstance(GetClientTokenUseCase statusUseCase) {
        return new GetClientToken(statusUseCase);
    }
}
