/*
 * Builds SocialRegistrationStartRequest objects for Dagger from five providers: dispatchers, the
 * OkHttp request use case, a reporter, the request's ResultTransformer and its RequestFactory.
 * get() reads each provider once and passes the values to newInstance in constructor order.
 * Nothing is cached here, so every get() yields a separate request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthRequestFactory4 implements Factory<SocialRegistrationStartRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<ResultReporter> reporter;
    /**
     * Fills the fourth constructor argument. ResponseParserFactory is a Factory of this type and
     * creates a new transformer on each call.
     */
    private final Provider<SocialRegistrationStartRequest.ResultTransformer> responseParserProvider;

    /**
     * Fills the last constructor argument. ConfigRequestFactory is a Factory of this type and
     * builds one from a BaseUrlRequestFactory and a CommonBackendQuery.
     */
    private final Provider<SocialRegistrationStartRequest.RequestFactory> paramsProvider;

    public AuthRequestFactory4(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<SocialRegistrationStartRequest.ResultTransformer> responseParserProvider, Provider<SocialRegistrationStartRequest.RequestFactory> paramsProvider) {
        this.dispatchers = dispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.responseParserProvider = responseParserProvider;
        this.paramsProvider = paramsProvider;
    }

    public static AuthRequestFactory4 create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<SocialRegistrationStartRequest.ResultTransformer> responseParserProvider, Provider<SocialRegistrationStartRequest.RequestFactory> paramsProvider) {
        return new AuthRequestFactory4(dispatchers, networkClient, reporter, responseParserProvider, paramsProvider);
    }

    /**
     * Parameters named ...Provider here are plain instances, not providers. They go straight to
     * the constructor in the same order, so reordering them would mismatch the constructor's
     * signature.
     */
    public static SocialRegistrationStartRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase networkClient, ResultReporter reporter, SocialRegistrationStartRequest.ResultTransformer responseParserProvider, SocialRegistrationStartRequest.RequestFactory paramsProvider) {
        return new SocialRegistrationStartRequest(dispatchers, networkClient, reporter, responseParserProvider, paramsProvider);
    }

    @Override
    public SocialRegistrationStartRequest get() {
        // Java evaluates the arguments left to right, so the providers are asked in field order.
        // If one throws, the later ones are never called and no request is built.
        return newInstance(dispatchers.get(), networkClient.get(), reporter.get(), responseParserProvider.get(), paramsProvider.get());
    }
}
