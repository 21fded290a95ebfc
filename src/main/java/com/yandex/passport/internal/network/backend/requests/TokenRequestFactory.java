/*
 * Assembles an AuthorizeByXTokenRequest from four inputs: coroutine dispatchers, the OkHttp
 * request use case, a result reporter and an AuthorizeByXTokenRequest.RequestFactory. The
 * RequestFactory is of the type that ParamsFactory supplies in this package. The constructor and
 * create only hold the Providers. Each get() reads each one once and returns a new request through
 * the static newInstance.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenRequestFactory implements Factory<AuthorizeByXTokenRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpRequestUseCase> networkProvider;
    private final Provider<ResultReporter> reporterProvider;
    private final Provider<AuthorizeByXTokenRequest.RequestFactory> paramsProvider;

    /**
     * Keeps the four Providers as given, without null checks. A null one fails only at the first
     * get().
     */
    public TokenRequestFactory(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<AuthorizeByXTokenRequest.RequestFactory> paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public AuthorizeByXTokenRequest get() {
        // Lookups happen in argument order. An exception from any Provider ends the call before
        // the later Providers are read, and no request is returned.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.paramsProvider.get());
    }

    /**
     * Static form of the constructor. It resolves nothing.
     */
    public static TokenRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<AuthorizeByXTokenRequest.RequestFactory> paramsProvider) {
        return new TokenRequestFactory(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }

    /**
     * get() delegates here, so requests built from resolved values and through Providers are
     * constructed the same way.
     */
    public static AuthorizeByXTokenRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, AuthorizeByXTokenRequest.RequestFactory paramsProvider) {
        return new AuthorizeByXTokenRequest(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }
}
