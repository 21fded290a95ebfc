package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.usecase.GetSuspiciousUrlUseCase;

import gc.e_2;

import id.a_2;

/**
 * Builds BeginChangePasswordFlowCommandPerformer from an event sender and a
 * GetSuspiciousUrlUseCase.
 */
public final class WebCardPerformerFactory implements e_2<BeginChangePasswordFlowCommandPerformer> {

    private final a_2<WebCardEventSender> performerProvider;

    private final a_2<GetSuspiciousUrlUseCase> useCaseProvider;

    public WebCardPerformerFactory(a_2<WebCardEventSender> performerProvider, a_2<GetSuspiciousUrlUseCase> useCaseProvider) {
        this.performerProvider = performerProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public BeginChangePasswordFlowCommandPerformer get() {
        // Both providers are read on every get(), in constructor order, so each call yields a new
        // performer.
        return newInstance(performerProvider.get(), useCaseProvider.get());
    }

    public static WebCardPerformerFactory create(a_2<WebCardEventSender> performerProvider, a_2<GetSuspiciousUrlUseCase> useCaseProvider) {
        return new WebCardPerformerFactory(performerProvider, useCaseProvider);
    }

    /**
     * Argument order must match the performer constructor: event sender first, then the use case.
     */
    public static BeginChangePasswordFlowCommandPerformer newInstance(WebCardEventSender webCardEventSender, GetSuspiciousUrlUseCase changePasswordUseCase) {
        return new BeginChangePasswordFlowCommandPerformer(webCardEventSender, changePasswordUseCase);
    }
}
