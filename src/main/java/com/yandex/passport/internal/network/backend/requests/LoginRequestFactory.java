package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces PushUnsubscribeRequest instances. Each get() constructs a fresh one and nothing is
 * cached.
 */
public final class LoginRequestFactory implements Factory<PushUnsubscribeRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpRequestUseCase> networkProvider;
    private final Provider<ResultReporter> reporterProvider;
    private final Provider<PushUnsubscribeRequest.RequestFactory> paramsProvider;

    /**
     * Stores the four Provider references unchecked. A null here surfaces as a NullPointerException on
     * the first get().
     */
    public LoginRequestFactory(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<PushUnsubscribeRequest.RequestFactory> paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public PushUnsubscribeRequest get() {
        // Lookups happen in argument order, left to right. An exception from one leaves the
        // remaining Provider untouched.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.paramsProvider.get());
    }

    public static LoginRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<PushUnsubscribeRequest.RequestFactory> paramsProvider) {
        return new LoginRequestFactory(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }

    /**
     * Static so that callers holding plain values can build the request without Provider wrappers.
     */
    public static PushUnsubscribeRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, PushUnsubscribeRequest.RequestFactory paramsProvider) {
        return new PushUnsubscribeRequest(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }
}
