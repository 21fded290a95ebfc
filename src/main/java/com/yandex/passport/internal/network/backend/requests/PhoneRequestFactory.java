/*
 * Assembles a RegisterPhonishRequest from five inputs: coroutine dispatchers, the OkHttp request
 * use case, a result reporter, a response transformer and a request factory. Unlike the six-input
 * request factories here, it takes no result transformer. The request-factory input is of the type
 * PhoneParamsFactory supplies. Each get() reads every Provider once and returns a new request
 * through the static newInstance.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneRequestFactory implements Factory<RegisterPhonishRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpRequestUseCase> networkProvider;
    private final Provider<ResultReporter> reporterProvider;
    private final Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider;
    private final Provider<RegisterPhonishRequest.RequestFactory> requestFactoryProvider;

    /**
     * Stores the five Providers unchecked. Nothing is resolved and a null one fails only at get().
     */
    public PhoneRequestFactory(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider, Provider<RegisterPhonishRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public RegisterPhonishRequest get() {
        // Arguments resolve left to right, so a throwing Provider prevents those after it from being
        // read.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.responseTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    /**
     * Static counterpart of the constructor. It stores the Providers without reading them.
     */
    public static PhoneRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider, Provider<RegisterPhonishRequest.RequestFactory> requestFactoryProvider) {
        return new PhoneRequestFactory(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, requestFactoryProvider);
    }

    /**
     * get() delegates here, so a request built from resolved values matches one built through the
     * Providers. The parameters take plain values even though their names end in Provider.
     */
    public static RegisterPhonishRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, RegisterPhonishRequest.ResponseTransformer responseTransformerProvider, RegisterPhonishRequest.RequestFactory requestFactoryProvider) {
        return new RegisterPhonishRequest(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, requestFactoryProvider);
    }
}
