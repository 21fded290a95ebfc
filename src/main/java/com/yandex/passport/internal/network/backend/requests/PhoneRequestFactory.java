package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds RegisterPhonishRequest, which takes a ResponseTransformer and no ResultTransformer. A
 * fresh request comes out of every get().
 */
public final class PhoneRequestFactory implements e_2<RegisterPhonishRequest> {
    private final a_2<CoroutineDispatchers> coroutineProvider;
    private final a_2<OkHttpRequestUseCase> networkProvider;
    private final a_2<ResultReporter> reporterProvider;
    private final a_2<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider;
    private final a_2<RegisterPhonishRequest.RequestFactory> requestFactoryProvider;

    /**
     * Stores five references without checks. A null one fails when get() dereferences it.
     */
    public PhoneRequestFactory(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider, a_2<RegisterPhonishRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public RegisterPhonishRequest get() {
        // Arguments resolve left to right, so a throwing a_2 prevents those after it from being
        // read.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.responseTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    public static PhoneRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider, a_2<RegisterPhonishRequest.RequestFactory> requestFactoryProvider) {
        return new PhoneRequestFactory(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, requestFactoryProvider);
    }

    /**
     * Parameter order mirrors the RegisterPhonishRequest constructor. Despite the "Provider"
     * names, these are resolved values.
     */
    public static RegisterPhonishRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, RegisterPhonishRequest.ResponseTransformer responseTransformerProvider, RegisterPhonishRequest.RequestFactory requestFactoryProvider) {
        return new RegisterPhonishRequest(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, requestFactoryProvider);
    }
}
