/*
 * Builds GetCodeByCookieRequest objects for Dagger from five providers: dispatchers, the OkHttp
 * request use case, a reporter, the request's ResultTransformer and its RequestFactory. get()
 * reads each provider once and newInstance forwards the values to the constructor in that order.
 * Nothing is cached, so each get() produces a separate request, and any sharing of its parts comes
 * from how the providers are scoped.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionRequestFactory4 implements Factory<GetCodeByCookieRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<ResultReporter> reporter;
    /**
     * Fills the fourth constructor argument and is asked once per get(). Its scope decides whether
     * requests share one transformer.
     */
    private final Provider<GetCodeByCookieRequest.ResultTransformer> resultTransformer;

    /**
     * Fills the last constructor argument. It is read after every other provider in get().
     */
    private final Provider<GetCodeByCookieRequest.RequestFactory> requestFactory;

    public SessionRequestFactory4(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<GetCodeByCookieRequest.ResultTransformer> resultTransformer, Provider<GetCodeByCookieRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.resultTransformer = resultTransformer;
        this.requestFactory = requestFactory;
    }

    public static SessionRequestFactory4 create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<GetCodeByCookieRequest.ResultTransformer> resultTransformer, Provider<GetCodeByCookieRequest.RequestFactory> requestFactory) {
        return new SessionRequestFactory4(dispatchers, networkClient, reporter, resultTransformer, requestFactory);
    }

    /**
     * Static path for callers that already have the five parts. It bypasses the providers and
     * always creates a new GetCodeByCookieRequest.
     */
    public static GetCodeByCookieRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase networkClient, ResultReporter reporter, GetCodeByCookieRequest.ResultTransformer resultTransformer, GetCodeByCookieRequest.RequestFactory requestFactory) {
        return new GetCodeByCookieRequest(dispatchers, networkClient, reporter, resultTransformer, requestFactory);
    }

    @Override
    public GetCodeByCookieRequest get() {
        // If a provider throws, the providers after it are not called and no request is built.
        return newInstance(dispatchers.get(), networkClient.get(), reporter.get(), resultTransformer.get(), requestFactory.get());
    }
}
