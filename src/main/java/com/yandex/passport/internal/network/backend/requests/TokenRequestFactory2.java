/*
 * Assembles GetClientTokenByMasterTokenRequest from six injected parts: dispatchers, an OkHttp
 * request use case, a result reporter, a ResponseTransformer, a ResultTransformer and a
 * RequestFactory. This is the widest dependency set in these factories. TokenConfigFactory,
 * EventConfigFactory and TokenParamsFactory can supply the last three respectively. get() resolves
 * all six providers in constructor order and returns a new request per call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenRequestFactory2 implements Factory<GetClientTokenByMasterTokenRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> client;
    private final Provider<ResultReporter> reporter;
    /**
     * Named options, but it provides the ResponseTransformer.
     */
    private final Provider<GetClientTokenByMasterTokenRequest.ResponseTransformer> options;
    /**
     * Named config, but it provides the ResultTransformer. This is a separate type from the
     * ResponseTransformer above, so the two cannot be swapped by mistake.
     */
    private final Provider<GetClientTokenByMasterTokenRequest.ResultTransformer> config;
    private final Provider<GetClientTokenByMasterTokenRequest.RequestFactory> params;

    public TokenRequestFactory2(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<GetClientTokenByMasterTokenRequest.ResponseTransformer> options, Provider<GetClientTokenByMasterTokenRequest.ResultTransformer> config, Provider<GetClientTokenByMasterTokenRequest.RequestFactory> params) {
        this.dispatchers = dispatchers;
        this.client = client;
        this.reporter = reporter;
        this.options = options;
        this.config = config;
        this.params = params;
    }

    @Override
    public GetClientTokenByMasterTokenRequest get() {
        // All six providers are queried on each call. If any one throws, the request is not
        // constructed.
        return newInstance(dispatchers.get(), client.get(), reporter.get(), options.get(), config.get(), params.get());
    }

    public static TokenRequestFactory2 create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<GetClientTokenByMasterTokenRequest.ResponseTransformer> options, Provider<GetClientTokenByMasterTokenRequest.ResultTransformer> config, Provider<GetClientTokenByMasterTokenRequest.RequestFactory> params) {
        return new TokenRequestFactory2(dispatchers, client, reporter, options, config, params);
    }

    /**
     * The ResponseTransformer must precede the ResultTransformer, matching the constructor's
     * parameter order. Since their types differ, a swap is caught at compile time.
     */
    public static GetClientTokenByMasterTokenRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase client, ResultReporter reporter, GetClientTokenByMasterTokenRequest.ResponseTransformer options, GetClientTokenByMasterTokenRequest.ResultTransformer config, GetClientTokenByMasterTokenRequest.RequestFactory params) {
        return new GetClientTokenByMasterTokenRequest(dispatchers, client, reporter, options, config, params);
    }
}
