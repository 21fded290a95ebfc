package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds a new UpdateAvatarRequest on every get(). This class keeps no instance between calls.
 */
public final class AuthRequestFactory implements e_2<UpdateAvatarRequest> {
    private final a_2<CoroutineDispatchers> coroutineProvider;
    private final a_2<OkHttpRequestUseCase> networkProvider;
    private final a_2<ResultReporter> reporterProvider;
    private final a_2<UpdateAvatarRequest.RequestFactory> paramsProvider;

    public AuthRequestFactory(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<UpdateAvatarRequest.RequestFactory> paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public UpdateAvatarRequest get() {
        // Arguments are evaluated left to right, so if one a_2 throws, the ones after it are not
        // asked. A null a_2 stored by the constructor fails only here.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.paramsProvider.get());
    }

    public static AuthRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<UpdateAvatarRequest.RequestFactory> paramsProvider) {
        return new AuthRequestFactory(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }

    /**
     * Despite the "Provider" names, these parameters are resolved values. They are passed in the
     * order the UpdateAvatarRequest constructor takes them.
     */
    public static UpdateAvatarRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, UpdateAvatarRequest.RequestFactory paramsProvider) {
        return new UpdateAvatarRequest(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }
}
