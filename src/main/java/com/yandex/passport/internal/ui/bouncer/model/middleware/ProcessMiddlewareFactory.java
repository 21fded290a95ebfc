/*
 * Supplies ProcessMiddleware objects, each wrapping the SelectAccountUseCase that the stored
 * Provider returns.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.SelectAccountUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProcessMiddlewareFactory implements Factory<ProcessMiddleware> {

    private final Provider<SelectAccountUseCase> processProvider;

    public ProcessMiddlewareFactory(Provider<SelectAccountUseCase> processProvider) {
        this.processProvider = processProvider;
    }

    @Override
    public ProcessMiddleware get() {
        // No caching: every call reads the Provider and builds a new ProcessMiddleware.
        return newInstance(processProvider.get());
    }

    public static ProcessMiddlewareFactory create(Provider<SelectAccountUseCase> processProvider) {
        return new ProcessMiddlewareFactory(processProvider);
    }

    /**
     * Static path for callers that already hold a use case and need no Provider.
     */
    public static ProcessMiddleware newInstance(SelectAccountUseCase process) {
        return new ProcessMiddleware(process);
    }
}
