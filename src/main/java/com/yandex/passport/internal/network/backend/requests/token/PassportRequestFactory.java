package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;

/**
 * Builds a new GetMasterTokenByTrackIdRequest from five holders. Nothing is cached, so every get()
 * yields a separate request object.
 */
public final class PassportRequestFactory implements gc.e_2<GetMasterTokenByTrackIdRequest> {
    private final id.a_2<CoroutineDispatchers> coroutineContextProvider;
    private final id.a_2<OkHttpRequestUseCase> networkClientProvider;
    private final id.a_2<ResultReporter> reporterProvider;
    private final id.a_2<GetMasterTokenByTrackIdRequest.ResultTransformer> requestConfigProvider;
    private final id.a_2<GetMasterTokenByTrackIdRequest.RequestFactory> backendProvider;

    public PassportRequestFactory(id.a_2<CoroutineDispatchers> coroutineContextProvider, id.a_2<OkHttpRequestUseCase> networkClientProvider, id.a_2<ResultReporter> reporterProvider, id.a_2<GetMasterTokenByTrackIdRequest.ResultTransformer> requestConfigProvider, id.a_2<GetMasterTokenByTrackIdRequest.RequestFactory> backendProvider) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.networkClientProvider = networkClientProvider;
        this.reporterProvider = reporterProvider;
        this.requestConfigProvider = requestConfigProvider;
        this.backendProvider = backendProvider;
    }

    public static PassportRequestFactory create(id.a_2<CoroutineDispatchers> coroutineContextProvider, id.a_2<OkHttpRequestUseCase> networkClientProvider, id.a_2<ResultReporter> reporterProvider, id.a_2<GetMasterTokenByTrackIdRequest.ResultTransformer> requestConfigProvider, id.a_2<GetMasterTokenByTrackIdRequest.RequestFactory> backendProvider) {
        return new PassportRequestFactory(coroutineContextProvider, networkClientProvider, reporterProvider, requestConfigProvider, backendProvider);
    }

    /**
     * This is the shared construction path: get() ends here too, so callers that already hold the
     * five values get the same wiring without the holders.
     */
    public static GetMasterTokenByTrackIdRequest newInstance(CoroutineDispatchers coroutineContextProvider, OkHttpRequestUseCase networkClientProvider, ResultReporter reporterProvider, GetMasterTokenByTrackIdRequest.ResultTransformer requestConfigProvider, GetMasterTokenByTrackIdRequest.RequestFactory backendProvider) {
        return new GetMasterTokenByTrackIdRequest(coroutineContextProvider, networkClientProvider, reporterProvider, requestConfigProvider, backendProvider);
    }

    @Override
    public GetMasterTokenByTrackIdRequest get() {
        // Every holder's get() is called on each request, in constructor parameter order.
        return newInstance(coroutineContextProvider.get(), networkClientProvider.get(), reporterProvider.get(), requestConfigProvider.get(), backendProvider.get());
    }
}
