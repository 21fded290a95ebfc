/*
 * Assembles an AuthRequest from four injected parts: coroutine dispatchers, an OkHttp request use
 * case, a result reporter and the AuthRequestParams that AuthParamsProvider can build. The four
 * providers are only stored by the constructor. get() resolves all four in constructor order and
 * passes them to newInstance, which means every call returns a new AuthRequest.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthRequestFactory3 implements Factory<AuthRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> client;
    private final Provider<ResultReporter> reporter;
    /**
     * Holds the request params. The name says options, but the provided type is
     * AuthRequest.AuthRequestParams.
     */
    private final Provider<AuthRequest.AuthRequestParams> options;

    public AuthRequestFactory3(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<AuthRequest.AuthRequestParams> options) {
        this.dispatchers = dispatchers;
        this.client = client;
        this.reporter = reporter;
        this.options = options;
    }

    @Override
    public AuthRequest get() {
        // Each provider is queried once per call. If one of them fails, no AuthRequest is created.
        return newInstance(dispatchers.get(), client.get(), reporter.get(), options.get());
    }

    public static AuthRequestFactory3 create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<AuthRequest.AuthRequestParams> options) {
        return new AuthRequestFactory3(dispatchers, client, reporter, options);
    }

    /**
     * Argument order must match the AuthRequest constructor. All four types differ, so a mismatch
     * fails to compile rather than silently swapping values.
     */
    public static AuthRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase client, ResultReporter reporter, AuthRequest.AuthRequestParams options) {
        return new AuthRequest(dispatchers, client, reporter, options);
    }
}
