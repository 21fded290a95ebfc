package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Produces PushUnsubscribeRequest instances. Each get() constructs a fresh one and nothing is
 * cached.
 */
public final class LoginRequestFactory implements e_2<PushUnsubscribeRequest> {
    private final a_2<CoroutineDispatchers> coroutineProvider;
    private final a_2<OkHttpRequestUseCase> networkProvider;
    private final a_2<ResultReporter> reporterProvider;
    private final a_2<PushUnsubscribeRequest.RequestFactory> paramsProvider;

    /**
     * Stores the four a_2 references unchecked. A null here surfaces as a NullPointerException on
     * the first get().
     */
    public LoginRequestFactory(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<PushUnsubscribeRequest.RequestFactory> paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public PushUnsubscribeRequest get() {
        // Lookups happen in argument order, left to right. An exception from one leaves the
        // remaining a_2 untouched.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.paramsProvider.get());
    }

    public static LoginRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<PushUnsubscribeRequest.RequestFactory> paramsProvider) {
        return new LoginRequestFactory(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }

    /**
     * Static so that callers holding plain values can build the request without a_2 wrappers.
     */
    public static PushUnsubscribeRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, PushUnsubscribeRequest.RequestFactory paramsProvider) {
        return new PushUnsubscribeRequest(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }
}
