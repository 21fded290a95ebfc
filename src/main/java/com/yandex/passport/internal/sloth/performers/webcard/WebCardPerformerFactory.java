/*
 * Dagger factory that builds a BeginChangePasswordFlowCommandPerformer from a WebCardEventSender
 * and a GetSuspiciousUrlUseCase, resolving both providers afresh inside each get() call.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.usecase.GetSuspiciousUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardPerformerFactory implements Factory<BeginChangePasswordFlowCommandPerformer> {

    private final Provider<WebCardEventSender> performerProvider;

    /**
     * Supplies the use case passed on as the performer's second constructor argument.
     */
    private final Provider<GetSuspiciousUrlUseCase> useCaseProvider;

    public WebCardPerformerFactory(Provider<WebCardEventSender> performerProvider, Provider<GetSuspiciousUrlUseCase> useCaseProvider) {
        this.performerProvider = performerProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public BeginChangePasswordFlowCommandPerformer get() {
        // Each call yields a new performer; whether the sender or use case is shared across
        // performers depends only on the providers' own scoping.
        return newInstance(performerProvider.get(), useCaseProvider.get());
    }

    public static WebCardPerformerFactory create(Provider<WebCardEventSender> performerProvider, Provider<GetSuspiciousUrlUseCase> useCaseProvider) {
        return new WebCardPerformerFactory(performerProvider, useCaseProvider);
    }

    /**
     * Builds the performer directly, bypassing the providers, when both dependencies are already
     * at hand.
     */
    public static BeginChangePasswordFlowCommandPerformer newInstance(WebCardEventSender webCardEventSender, GetSuspiciousUrlUseCase changePasswordUseCase) {
        return new BeginChangePasswordFlowCommandPerformer(webCardEventSender, changePasswordUseCase);
    }
}
