/*
 * Builds GetMasterTokenByCookieRequest objects for Dagger from six providers: dispatchers, the
 * OkHttp request use case, a reporter, a response parser, an error parser and request parameters.
 * get() reads each provider once, left to right, and newInstance passes the values to the
 * constructor in that same order. Nothing is cached, so each get() returns a new request. Its last
 * three parts match the types that TokenCountParserFactory, TokenAnalyticsFactory and
 * TokenCredentialsFactory produce.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenAuthRequestFactory implements Factory<GetMasterTokenByCookieRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<ResultReporter> reporter;
    /**
     * Fills the fourth constructor argument. TokenCountParserFactory is a dependency-free Factory
     * of this type.
     */
    private final Provider<GetMasterTokenByCookieRequest.TokenAuthResponseParser> responseParserProvider;
    /**
     * Fills the fifth constructor argument. TokenAnalyticsFactory is a Factory of this type and
     * builds each parser around an AnalyticsTrackerWrapper.
     */
    private final Provider<GetMasterTokenByCookieRequest.TokenAuthErrorParser> errorParserProvider;
    /**
     * Fills the last constructor argument. TokenCredentialsFactory is a Factory of this type and
     * needs three further dependencies.
     */
    private final Provider<GetMasterTokenByCookieRequest.TokenAuthParams> paramsProvider;

    public TokenAuthRequestFactory(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<GetMasterTokenByCookieRequest.TokenAuthResponseParser> responseParserProvider, Provider<GetMasterTokenByCookieRequest.TokenAuthErrorParser> errorParserProvider, Provider<GetMasterTokenByCookieRequest.TokenAuthParams> paramsProvider) {
        this.dispatchers = dispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.responseParserProvider = responseParserProvider;
        this.errorParserProvider = errorParserProvider;
        this.paramsProvider = paramsProvider;
    }

    public static TokenAuthRequestFactory create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<GetMasterTokenByCookieRequest.TokenAuthResponseParser> responseParserProvider, Provider<GetMasterTokenByCookieRequest.TokenAuthErrorParser> errorParserProvider, Provider<GetMasterTokenByCookieRequest.TokenAuthParams> paramsProvider) {
        return new TokenAuthRequestFactory(dispatchers, networkClient, reporter, responseParserProvider, errorParserProvider, paramsProvider);
    }

    /**
     * Parameters named ...Provider here are already-resolved instances. They are handed to the
     * constructor positionally, so their order must match it.
     */
    public static GetMasterTokenByCookieRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase networkClient, ResultReporter reporter, GetMasterTokenByCookieRequest.TokenAuthResponseParser responseParserProvider, GetMasterTokenByCookieRequest.TokenAuthErrorParser errorParserProvider, GetMasterTokenByCookieRequest.TokenAuthParams paramsProvider) {
        return new GetMasterTokenByCookieRequest(dispatchers, networkClient, reporter, responseParserProvider, errorParserProvider, paramsProvider);
    }

    @Override
    public GetMasterTokenByCookieRequest get() {
        // One get() can cascade through the parts' own factories, for example asking for the
        // parameters also asks for a CredentialsResolver. A failure anywhere stops the build
        // before the constructor runs.
        return newInstance(dispatchers.get(), networkClient.get(), reporter.get(), responseParserProvider.get(), errorParserProvider.get(), paramsProvider.get());
    }
}
