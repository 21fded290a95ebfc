package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds CheckLinkageRequest from six inputs: the common dispatcher, network and reporter trio,
 * plus a response transformer, a result transformer and a request factory. No request is reused
 * between get() calls.
 */
public final class MailRequestFactory implements e_2<CheckLinkageRequest> {
    private final a_2<CoroutineDispatchers> coroutineProvider;
    private final a_2<OkHttpRequestUseCase> networkProvider;
    private final a_2<ResultReporter> reporterProvider;
    private final a_2<CheckLinkageRequest.ResponseTransformer> responseTransformerProvider;
    private final a_2<CheckLinkageRequest.ResultTransformer> resultTransformerProvider;
    private final a_2<CheckLinkageRequest.RequestFactory> requestFactoryProvider;

    /**
     * All six references are stored as passed. None is validated here.
     */
    public MailRequestFactory(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<CheckLinkageRequest.ResponseTransformer> responseTransformerProvider, a_2<CheckLinkageRequest.ResultTransformer> resultTransformerProvider, a_2<CheckLinkageRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public CheckLinkageRequest get() {
        // Six lookups run in argument order. The constructor runs only if every one returns, and
        // the first exception stops the rest.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.responseTransformerProvider.get(), this.resultTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    public static MailRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<CheckLinkageRequest.ResponseTransformer> responseTransformerProvider, a_2<CheckLinkageRequest.ResultTransformer> resultTransformerProvider, a_2<CheckLinkageRequest.RequestFactory> requestFactoryProvider) {
        return new MailRequestFactory(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, requestFactoryProvider);
    }

    /**
     * The order must stay response transformer, result transformer, request factory to match the
     * CheckLinkageRequest constructor.
     */
    public static CheckLinkageRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, CheckLinkageRequest.ResponseTransformer responseTransformerProvider, CheckLinkageRequest.ResultTransformer resultTransformerProvider, CheckLinkageRequest.RequestFactory requestFactoryProvider) {
        return new CheckLinkageRequest(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, requestFactoryProvider);
    }
}
