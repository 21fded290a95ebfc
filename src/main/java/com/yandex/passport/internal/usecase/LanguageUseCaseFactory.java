/*
 * Dagger factory for SuggestedLanguageUseCase, built from dispatchers, a UiLanguageProvider, a
 * SuggestedLanguageRequest and a LanguageReporter. The use case it makes is consumed by
 * StartRegistrationUseCase, whose factory takes a SuggestedLanguageUseCase provider.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.network.backend.requests.SuggestedLanguageRequest;
import com.yandex.passport.internal.report.reporters.LanguageReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LanguageUseCaseFactory implements Factory<SuggestedLanguageUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    /**
     * Holds a Dagger Provider of UiLanguageProvider. get() unwraps only this outer Provider and
     * passes the UiLanguageProvider itself on.
     */
    private final Provider<UiLanguageProvider> langProvider;
    private final Provider<SuggestedLanguageRequest> backendProvider;
    /**
     * Supplies the LanguageReporter, which goes last.
     */
    private final Provider<LanguageReporter> reportersProvider;

    public LanguageUseCaseFactory (Provider<CoroutineDispatchers> dispatchersProvider, Provider<UiLanguageProvider> langProvider, Provider<SuggestedLanguageRequest> backendProvider, Provider<LanguageReporter> reportersProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.langProvider = langProvider;
        this.backendProvider = backendProvider;
        this.reportersProvider = reportersProvider;
    }

    public static LanguageUseCaseFactory create (Provider<CoroutineDispatchers> dispatchersProvider, Provider<UiLanguageProvider> langProvider, Provider<SuggestedLanguageRequest> backendProvider, Provider<LanguageReporter> reportersProvider) {
        return new LanguageUseCaseFactory(dispatchersProvider, langProvider, backendProvider, reportersProvider);
    }

    /**
     * Static path for already resolved values, with no Provider involved; the argument order is
     * dispatchers, language, request, reporter.
     */
    public static SuggestedLanguageUseCase newInstance (CoroutineDispatchers dispatchers, UiLanguageProvider lang, SuggestedLanguageRequest backend, LanguageReporter reporters) {
        return new SuggestedLanguageUseCase(dispatchers, lang, backend, reporters);
    }

    @Override
    public SuggestedLanguageUseCase get() {
        // Four lookups per call, then a fresh use case.
        return newInstance(dispatchersProvider.get(), langProvider.get(), backendProvider.get(), reportersProvider.get());
    }
}
