/*
 * Builds MagicLinkStatusRequest objects for Dagger from five providers: dispatchers, the OkHttp
 * request use case, a reporter, the request's ResultTransformer and its RequestFactory. get()
 * reads each provider once and newInstance passes the values to the request's constructor in the
 * same order. No instance is kept, so every get() returns a new request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RetryRequestFactory implements Factory<MagicLinkStatusRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<ResultReporter> reporter;
    /**
     * Fills the fourth constructor argument. It is asked once per get(), after the reporter and
     * before the request factory.
     */
    private final Provider<MagicLinkStatusRequest.ResultTransformer> resultTransformer;

    /**
     * Fills the last constructor argument. CredentialsRequestFactory2 is a Factory of this type
     * and builds one from a BaseUrlRequestFactory and a CommonBackendQuery.
     */
    private final Provider<MagicLinkStatusRequest.RequestFactory> requestFactory;

    public RetryRequestFactory(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<MagicLinkStatusRequest.ResultTransformer> resultTransformer, Provider<MagicLinkStatusRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.resultTransformer = resultTransformer;
        this.requestFactory = requestFactory;
    }

    public static RetryRequestFactory create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<MagicLinkStatusRequest.ResultTransformer> resultTransformer, Provider<MagicLinkStatusRequest.RequestFactory> requestFactory) {
        return new RetryRequestFactory(dispatchers, networkClient, reporter, resultTransformer, requestFactory);
    }

    /**
     * Static path for callers that already hold all five parts. It skips the providers and always
     * constructs a new MagicLinkStatusRequest.
     */
    public static MagicLinkStatusRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase networkClient, ResultReporter reporter, MagicLinkStatusRequest.ResultTransformer resultTransformer, MagicLinkStatusRequest.RequestFactory requestFactory) {
        return new MagicLinkStatusRequest(dispatchers, networkClient, reporter, resultTransformer, requestFactory);
    }

    @Override
    public MagicLinkStatusRequest get() {
        // Arguments are evaluated left to right, so the providers are asked in field order. An
        // exception from any of them stops the build before the constructor runs.
        return newInstance(dispatchers.get(), networkClient.get(), reporter.get(), resultTransformer.get(), requestFactory.get());
    }
}
