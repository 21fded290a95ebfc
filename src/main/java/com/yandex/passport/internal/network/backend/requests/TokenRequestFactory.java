package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds AuthorizeByXTokenRequest instances. A new request is created per get(), so two calls
 * never share one.
 */
public final class TokenRequestFactory implements e_2<AuthorizeByXTokenRequest> {
    private final a_2<CoroutineDispatchers> coroutineProvider;
    private final a_2<OkHttpRequestUseCase> networkProvider;
    private final a_2<ResultReporter> reporterProvider;
    private final a_2<AuthorizeByXTokenRequest.RequestFactory> paramsProvider;

    /**
     * References are kept as given. A null fails only when get() dereferences it.
     */
    public TokenRequestFactory(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<AuthorizeByXTokenRequest.RequestFactory> paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public AuthorizeByXTokenRequest get() {
        // Four lookups run in field order. The request is constructed only after all of them
        // succeed.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.paramsProvider.get());
    }

    public static TokenRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<AuthorizeByXTokenRequest.RequestFactory> paramsProvider) {
        return new TokenRequestFactory(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }

    /**
     * Keep this parameter order in step with the AuthorizeByXTokenRequest constructor signature.
     */
    public static AuthorizeByXTokenRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, AuthorizeByXTokenRequest.RequestFactory paramsProvider) {
        return new AuthorizeByXTokenRequest(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }
}
