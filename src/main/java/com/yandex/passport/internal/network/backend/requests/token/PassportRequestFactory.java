/*
 * Builds GetMasterTokenByTrackIdRequest objects for Dagger from five providers: coroutine
 * dispatchers, the OkHttp request use case, a result reporter, a result transformer and a request
 * factory. The instance form keeps the providers. On each get call it pulls one value from every
 * provider and hands them to newInstance, so every call yields a new request object. The static
 * newInstance lets callers build a request from ready values without any providers.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;

public final class PassportRequestFactory implements dagger.internal.Factory<GetMasterTokenByTrackIdRequest> {
    private final javax.inject.Provider<CoroutineDispatchers> coroutineContextProvider;
    private final javax.inject.Provider<OkHttpRequestUseCase> networkClientProvider;
    private final javax.inject.Provider<ResultReporter> reporterProvider;
    private final javax.inject.Provider<GetMasterTokenByTrackIdRequest.ResultTransformer> requestConfigProvider;
    private final javax.inject.Provider<GetMasterTokenByTrackIdRequest.RequestFactory> backendProvider;

    public PassportRequestFactory(javax.inject.Provider<CoroutineDispatchers> coroutineContextProvider, javax.inject.Provider<OkHttpRequestUseCase> networkClientProvider, javax.inject.Provider<ResultReporter> reporterProvider, javax.inject.Provider<GetMasterTokenByTrackIdRequest.ResultTransformer> requestConfigProvider, javax.inject.Provider<GetMasterTokenByTrackIdRequest.RequestFactory> backendProvider) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.networkClientProvider = networkClientProvider;
        this.reporterProvider = reporterProvider;
        this.requestConfigProvider = requestConfigProvider;
        this.backendProvider = backendProvider;
    }

    /**
     * Static entry that only wraps the providers; no provider is read until get is called.
     */
    public static PassportRequestFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineContextProvider, javax.inject.Provider<OkHttpRequestUseCase> networkClientProvider, javax.inject.Provider<ResultReporter> reporterProvider, javax.inject.Provider<GetMasterTokenByTrackIdRequest.ResultTransformer> requestConfigProvider, javax.inject.Provider<GetMasterTokenByTrackIdRequest.RequestFactory> backendProvider) {
        return new PassportRequestFactory(coroutineContextProvider, networkClientProvider, reporterProvider, requestConfigProvider, backendProvider);
    }

    /**
     * Argument order must match the GetMasterTokenByTrackIdRequest constructor, since all five
     * values are passed positionally with no reordering.
     */
    public static GetMasterTokenByTrackIdRequest newInstance(CoroutineDispatchers coroutineContextProvider, OkHttpRequestUseCase networkClientProvider, ResultReporter reporterProvider, GetMasterTokenByTrackIdRequest.ResultTransformer requestConfigProvider, GetMasterTokenByTrackIdRequest.RequestFactory backendProvider) {
        return new GetMasterTokenByTrackIdRequest(coroutineContextProvider, networkClientProvider, reporterProvider, requestConfigProvider, backendProvider);
    }

    @Override
    public GetMasterTokenByTrackIdRequest get() {
        // Nothing is cached: every call asks all five providers again, in parameter order, so what
        // they return decides whether dependencies are shared between requests.
        return newInstance(coroutineContextProvider.get(), networkClientProvider.get(), reporterProvider.get(), requestConfigProvider.get(), backendProvider.get());
    }
}
