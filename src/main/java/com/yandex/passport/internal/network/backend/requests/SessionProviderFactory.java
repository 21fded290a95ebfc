/*
 * Creates DeviceAuthorizationSubmitRequest objects from coroutine dispatchers, an OkHttp request
 * use case, a result reporter and the request's own RequestFactory. The constructor stores the
 * four providers without calling them. get() resolves each one and forwards the values in
 * constructor order to newInstance, so each call yields a new request sharing only what the
 * providers themselves share.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionProviderFactory implements Factory<DeviceAuthorizationSubmitRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> client;
    private final Provider<ResultReporter> reporter;
    /**
     * Supplies DeviceAuthorizationSubmitRequest.RequestFactory, which is resolved only when a
     * request is built.
     */
    private final Provider<DeviceAuthorizationSubmitRequest.RequestFactory> params;

    public SessionProviderFactory(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<DeviceAuthorizationSubmitRequest.RequestFactory> params) {
        this.dispatchers = dispatchers;
        this.client = client;
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public DeviceAuthorizationSubmitRequest get() {
        // Every provider is queried once per call. A failure in any provider stops construction
        // before the request exists.
        return newInstance(dispatchers.get(), client.get(), reporter.get(), params.get());
    }

    public static SessionProviderFactory create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<DeviceAuthorizationSubmitRequest.RequestFactory> params) {
        return new SessionProviderFactory(dispatchers, client, reporter, params);
    }

    /**
     * Static entry point for callers holding concrete dependencies. Argument order mirrors the
     * DeviceAuthorizationSubmitRequest constructor exactly.
     */
    public static DeviceAuthorizationSubmitRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase client, ResultReporter reporter, DeviceAuthorizationSubmitRequest.RequestFactory params) {
        return new DeviceAuthorizationSubmitRequest(dispatchers, client, reporter, params);
    }
}
