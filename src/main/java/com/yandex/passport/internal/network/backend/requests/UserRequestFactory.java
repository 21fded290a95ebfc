/*
 * Produces LoginValidationRequest objects from dispatchers, an OkHttp request use case, a result
 * reporter, a ResultTransformer from UserConfigFactory and a RequestFactory from
 * UserParamsFactory. The five providers are held unresolved until get(). get() pulls one value
 * from each in constructor order and builds a new request per call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserRequestFactory implements Factory<LoginValidationRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> client;
    private final Provider<ResultReporter> reporter;
    /**
     * Supplies the ResultTransformer, even though the field is named options.
     */
    private final Provider<LoginValidationRequest.ResultTransformer> options;
    /**
     * Supplies the RequestFactory that pairs the base URL factory with the common backend query.
     */
    private final Provider<LoginValidationRequest.RequestFactory> params;

    public UserRequestFactory(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<LoginValidationRequest.ResultTransformer> options, Provider<LoginValidationRequest.RequestFactory> params) {
        this.dispatchers = dispatchers;
        this.client = client;
        this.reporter = reporter;
        this.options = options;
        this.params = params;
    }

    @Override
    public LoginValidationRequest get() {
        // No result is cached, so each call resolves all five providers and creates a separate
        // LoginValidationRequest.
        return newInstance(dispatchers.get(), client.get(), reporter.get(), options.get(), params.get());
    }

    public static UserRequestFactory create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<LoginValidationRequest.ResultTransformer> options, Provider<LoginValidationRequest.RequestFactory> params) {
        return new UserRequestFactory(dispatchers, client, reporter, options, params);
    }

    /**
     * Direct construction entry point. The transformer precedes the request factory, as the
     * LoginValidationRequest constructor requires.
     */
    public static LoginValidationRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase client, ResultReporter reporter, LoginValidationRequest.ResultTransformer options, LoginValidationRequest.RequestFactory params) {
        return new LoginValidationRequest(dispatchers, client, reporter, options, params);
    }
}
