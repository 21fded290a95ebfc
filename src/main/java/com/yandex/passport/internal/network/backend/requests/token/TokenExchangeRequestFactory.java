/*
 * Builds GetMasterTokenByDeviceCodeRequest objects for Dagger from six providers: dispatchers, the
 * OkHttp request use case, a reporter, a response parser, an error parser and request parameters.
 * get() reads each provider once, left to right, and newInstance passes the values to the
 * constructor positionally. Nothing is cached, so each get() yields a new request. The last three
 * parts match the types produced by TokenExchangeParserFactory, TokenExchangeErrorFactory and
 * TokenExchangeParamsFactory.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenExchangeRequestFactory implements Factory<GetMasterTokenByDeviceCodeRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<ResultReporter> reporter;
    /**
     * Fills the fourth constructor argument. TokenExchangeParserFactory is a dependency-free
     * Factory of this type.
     */
    private final Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser> responseParserProvider;
    /**
     * Fills the fifth constructor argument. TokenExchangeErrorFactory is a dependency-free Factory
     * of this type.
     */
    private final Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser> errorParserProvider;
    /**
     * Fills the last constructor argument. TokenExchangeParamsFactory is a Factory of this type
     * and needs its own three dependencies.
     */
    private final Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeParams> paramsProvider;

    public TokenExchangeRequestFactory(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser> responseParserProvider, Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser> errorParserProvider, Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeParams> paramsProvider) {
        this.dispatchers = dispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.responseParserProvider = responseParserProvider;
        this.errorParserProvider = errorParserProvider;
        this.paramsProvider = paramsProvider;
    }

    public static TokenExchangeRequestFactory create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser> responseParserProvider, Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser> errorParserProvider, Provider<GetMasterTokenByDeviceCodeRequest.TokenExchangeParams> paramsProvider) {
        return new TokenExchangeRequestFactory(dispatchers, networkClient, reporter, responseParserProvider, errorParserProvider, paramsProvider);
    }

    /**
     * Parameters named ...Provider here are plain instances. They are passed to the constructor
     * positionally, so any reordering must match the constructor's signature.
     */
    public static GetMasterTokenByDeviceCodeRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase networkClient, ResultReporter reporter, GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser responseParserProvider, GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser errorParserProvider, GetMasterTokenByDeviceCodeRequest.TokenExchangeParams paramsProvider) {
        return new GetMasterTokenByDeviceCodeRequest(dispatchers, networkClient, reporter, responseParserProvider, errorParserProvider, paramsProvider);
    }

    @Override
    public GetMasterTokenByDeviceCodeRequest get() {
        // One get() can fan out, because asking for the params also asks for a
        // BaseUrlRequestFactory, a CommonBackendQuery and a CredentialsResolver. An exception from
        // any provider stops the build before the request is constructed.
        return newInstance(dispatchers.get(), networkClient.get(), reporter.get(), responseParserProvider.get(), errorParserProvider.get(), paramsProvider.get());
    }
}
