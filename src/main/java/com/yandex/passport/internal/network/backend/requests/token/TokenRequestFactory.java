/*
 * Builds GetMasterTokenByCodeRequest objects for Dagger from six providers: dispatchers, the
 * OkHttp request use case, a reporter, a ResponseTransformer, a ResultTransformer and a
 * RequestFactory. get() reads each provider once, in field order, and newInstance forwards the
 * values to the constructor positionally. Nothing is cached, so each get() returns a separate
 * request.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenRequestFactory implements Factory<GetMasterTokenByCodeRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<ResultReporter> reporter;

    /**
     * Fills the fourth constructor argument. TokenResponseParserFactory is a dependency-free
     * Factory of this type.
     */
    private final Provider<GetMasterTokenByCodeRequest.ResponseTransformer> responseTransformer;
    /**
     * Fills the fifth constructor argument. TokenErrorParserFactory is a dependency-free Factory
     * of this type.
     */
    private final Provider<GetMasterTokenByCodeRequest.ResultTransformer> resultTransformer;
    /**
     * Fills the last constructor argument. TokenParamsFactory is a Factory of this type and builds
     * each one from a BaseUrlRequestFactory and a CommonBackendQuery.
     */
    private final Provider<GetMasterTokenByCodeRequest.RequestFactory> requestFactory;

    public TokenRequestFactory(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<GetMasterTokenByCodeRequest.ResponseTransformer> responseTransformer, Provider<GetMasterTokenByCodeRequest.ResultTransformer> resultTransformer, Provider<GetMasterTokenByCodeRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.responseTransformer = responseTransformer;
        this.resultTransformer = resultTransformer;
        this.requestFactory = requestFactory;
    }

    public static TokenRequestFactory create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<GetMasterTokenByCodeRequest.ResponseTransformer> responseTransformer, Provider<GetMasterTokenByCodeRequest.ResultTransformer> resultTransformer, Provider<GetMasterTokenByCodeRequest.RequestFactory> requestFactory) {
        return new TokenRequestFactory(dispatchers, networkClient, reporter, responseTransformer, resultTransformer, requestFactory);
    }

    /**
     * Static path for callers that already hold all six parts. The response transformer comes
     * before the result transformer in the argument list, and swapping two arguments of distinct
     * types would not compile.
     */
    public static GetMasterTokenByCodeRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase networkClient, ResultReporter reporter, GetMasterTokenByCodeRequest.ResponseTransformer responseTransformer, GetMasterTokenByCodeRequest.ResultTransformer resultTransformer, GetMasterTokenByCodeRequest.RequestFactory requestFactory) {
        return new GetMasterTokenByCodeRequest(dispatchers, networkClient, reporter, responseTransformer, resultTransformer, requestFactory);
    }

    @Override
    public GetMasterTokenByCodeRequest get() {
        // If any provider throws, the providers after it are not called and no request is built.
        return newInstance(dispatchers.get(), networkClient.get(), reporter.get(), responseTransformer.get(), resultTransformer.get(), requestFactory.get());
    }
}
