/*
 * Supplies GetClientToken objects, each wrapping the GetClientTokenUseCase that the stored
 * Provider returns; the result is the second argument of BundleMiddlewareFactory's chain.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatusMiddlewareFactory implements Factory<GetClientToken> {

    private final Provider<GetClientTokenUseCase> statusUseCaseProvider;

    public StatusMiddlewareFactory(Provider<GetClientTokenUseCase> statusUseCaseProvider) {
        this.statusUseCaseProvider = statusUseCaseProvider;
    }

    @Override
    public GetClientToken get() {
        // The use case is looked up per call, and a new GetClientToken is returned each time.
        return newInstance(statusUseCaseProvider.get());
    }

    public static StatusMiddlewareFactory create(Provider<GetClientTokenUseCase> statusUseCaseProvider) {
        return new StatusMiddlewareFactory(statusUseCaseProvider);
    }

    /**
     * Direct construction path without a Provider.
     */
    public static GetClientToken newInstance(GetClientTokenUseCase statusUseCase) {
        return new GetClientToken(statusUseCase);
    }
}
