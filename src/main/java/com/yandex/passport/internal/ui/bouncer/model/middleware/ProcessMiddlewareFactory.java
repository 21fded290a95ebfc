package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.SelectAccountUseCase;
import gc.e_2;
import id.a_2;

/**
 * Wraps a SelectAccountUseCase into ProcessMiddleware. The field named processProvider carries
 * that use case, which is fetched once per get() call.
 */
public final class ProcessMiddlewareFactory implements e_2<ProcessMiddleware> {

    private final a_2<SelectAccountUseCase> processProvider;

    public ProcessMiddlewareFactory(a_2<SelectAccountUseCase> processProvider) {
        this.processProvider = processProvider;
    }

    @Override
    public ProcessMiddleware get() {
        return newInstance(processProvider.get());
    }

    public static ProcessMiddlewareFactory create(a_2<SelectAccountUseCase> processProvider) {
        return new ProcessMiddlewareFactory(processProvider);
    }

    public static ProcessMiddleware newInstance(SelectAccountUseCase process) {
        return new ProcessMiddleware(process);
    }
}
