/*
 * Assembles a GetDeviceCodeRequest from six inputs: coroutine dispatchers, the OkHttp request use
 * case, a result reporter, a response transformer, a result transformer and a request factory. The
 * last three are of the types that AnalyticsParamsFactory, AnalyticsRequestParamsFactory and
 * CredentialsRequestFactory supply in this package. get() reads each Provider once and passes the
 * values to the static newInstance, so each call returns a new request object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardRequestFactory implements Factory<GetDeviceCodeRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpRequestUseCase> networkProvider;
    private final Provider<ResultReporter> reporterProvider;
    private final Provider<GetDeviceCodeRequest.ResponseTransformer> responseTransformerProvider;
    private final Provider<GetDeviceCodeRequest.ResultTransformer> resultTransformerProvider;
    private final Provider<GetDeviceCodeRequest.RequestFactory> requestFactoryProvider;

    /**
     * Keeps the six Providers unchecked. A null one shows up only later, as a NullPointerException
     * at the first get().
     */
    public CardRequestFactory(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<GetDeviceCodeRequest.ResponseTransformer> responseTransformerProvider, Provider<GetDeviceCodeRequest.ResultTransformer> resultTransformerProvider, Provider<GetDeviceCodeRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public GetDeviceCodeRequest get() {
        // Providers are read left to right in parameter order. If one throws, the ones after it
        // are not asked and no request is built. A transformer Provider may return a shared
        // instance, but that depends on its own scoping and is not decided here.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.responseTransformerProvider.get(), this.resultTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    /**
     * Static counterpart of the constructor. It stores the Providers without reading any of them.
     */
    public static CardRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<GetDeviceCodeRequest.ResponseTransformer> responseTransformerProvider, Provider<GetDeviceCodeRequest.ResultTransformer> resultTransformerProvider, Provider<GetDeviceCodeRequest.RequestFactory> requestFactoryProvider) {
        return new CardRequestFactory(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, requestFactoryProvider);
    }

    /**
     * Lets callers that already hold resolved values build the request without Providers. Because
     * get() also goes through here, both paths construct the request identically.
     */
    public static GetDeviceCodeRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, GetDeviceCodeRequest.ResponseTransformer responseTransformerProvider, GetDeviceCodeRequest.ResultTransformer resultTransformerProvider, GetDeviceCodeRequest.RequestFactory requestFactoryProvider) {
        return new GetDeviceCodeRequest(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, requestFactoryProvider);
    }
}
