/*
 * Produces GetMasterTokenByTrackIdRequest instances from dispatchers, an OkHttp request use case,
 * a result reporter and a GetMasterTokenByTrackIdRequest.RequestFactory. That last factory can
 * come from RequestParamsFactory. Providers are kept unresolved until get(), which pulls one value
 * from each and hands them to newInstance to build a new request object per call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackendRequestFactory implements Factory<GetMasterTokenByTrackIdRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> client;
    private final Provider<ResultReporter> reporter;
    /**
     * Although the field is named options, it supplies the request's RequestFactory and not any
     * option set.
     */
    private final Provider<GetMasterTokenByTrackIdRequest.RequestFactory> options;

    public BackendRequestFactory(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<GetMasterTokenByTrackIdRequest.RequestFactory> options) {
        this.dispatchers = dispatchers;
        this.client = client;
        this.reporter = reporter;
        this.options = options;
    }

    @Override
    public GetMasterTokenByTrackIdRequest get() {
        // The four dependencies are fetched lazily here, in the order the request constructor
        // declares them.
        return newInstance(dispatchers.get(), client.get(), reporter.get(), options.get());
    }

    public static BackendRequestFactory create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<GetMasterTokenByTrackIdRequest.RequestFactory> options) {
        return new BackendRequestFactory(dispatchers, client, reporter, options);
    }

    /**
     * Lets callers that already hold concrete dependencies build the request without providers.
     * get() delegates to it for consistency.
     */
    public static GetMasterTokenByTrackIdRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase client, ResultReporter reporter, GetMasterTokenByTrackIdRequest.RequestFactory options) {
        return new GetMasterTokenByTrackIdRequest(dispatchers, client, reporter, options);
    }
}
