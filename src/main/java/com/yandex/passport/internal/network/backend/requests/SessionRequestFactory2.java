/*
 * Assembles a GetBadgesSpecificationRequest from five inputs: coroutine dispatchers, the OkHttp
 * request use case, a result reporter, a response transformer and a request factory. It takes no
 * result transformer. The transformer and request factory are of the types that
 * ReportParamsFactory and ClientParamsFactory supply in this package. Each get() reads every
 * Provider once and returns a new request through the static newInstance.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionRequestFactory2 implements Factory<GetBadgesSpecificationRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpRequestUseCase> networkProvider;
    private final Provider<ResultReporter> reporterProvider;
    private final Provider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformerProvider;
    private final Provider<GetBadgesSpecificationRequest.RequestFactory> requestFactoryProvider;

    /**
     * Stores the five Providers unchecked. A null one is noticed only when get() calls it.
     */
    public SessionRequestFactory2(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformerProvider, Provider<GetBadgesSpecificationRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public GetBadgesSpecificationRequest get() {
        // Providers are read left to right in parameter order. If one throws, the later ones are
        // skipped and no request is built.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.responseTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    /**
     * Static counterpart of the constructor. It stores the Providers without reading them.
     */
    public static SessionRequestFactory2 create(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<GetBadgesSpecificationRequest.ResponseTransformer> responseTransformerProvider, Provider<GetBadgesSpecificationRequest.RequestFactory> requestFactoryProvider) {
        return new SessionRequestFactory2(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, requestFactoryProvider);
    }

    /**
     * Lets callers with resolved values build the request without Providers. get() uses the same
     * path, so both construct identically.
     */
    public static GetBadgesSpecificationRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, GetBadgesSpecificationRequest.ResponseTransformer responseTransformerProvider, GetBadgesSpecificationRequest.RequestFactory requestFactoryProvider) {
        return new GetBadgesSpecificationRequest(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, requestFactoryProvider);
    }
}
