/*
 * Builds DisablePhonishRequest objects for Dagger from four providers: dispatchers, the OkHttp
 * request use case, a reporter and the request's RequestFactory. Unlike the five-argument request
 * factories nearby, no result transformer is passed. get() reads each provider once, left to
 * right, and newInstance forwards the values to the constructor in that same order. Nothing is
 * cached, so each get() returns a new request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginRequestFactory2 implements Factory<DisablePhonishRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> networkClient;
    private final Provider<ResultReporter> reporter;
    /**
     * Fills the last constructor argument. This provider is asked once per get(), after the other
     * three.
     */
    private final Provider<DisablePhonishRequest.RequestFactory> requestFactory;

    public LoginRequestFactory2(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<DisablePhonishRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.networkClient = networkClient;
        this.reporter = reporter;
        this.requestFactory = requestFactory;
    }

    public static LoginRequestFactory2 create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> networkClient, Provider<ResultReporter> reporter, Provider<DisablePhonishRequest.RequestFactory> requestFactory) {
        return new LoginRequestFactory2(dispatchers, networkClient, reporter, requestFactory);
    }

    /**
     * Static path for callers that already hold all four parts. It skips the providers and always
     * constructs a new DisablePhonishRequest.
     */
    public static DisablePhonishRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase networkClient, ResultReporter reporter, DisablePhonishRequest.RequestFactory requestFactory) {
        return new DisablePhonishRequest(dispatchers, networkClient, reporter, requestFactory);
    }

    @Override
    public DisablePhonishRequest get() {
        // If any provider throws, the remaining providers are not called and no request object is
        // created.
        return newInstance(dispatchers.get(), networkClient.get(), reporter.get(), requestFactory.get());
    }
}
