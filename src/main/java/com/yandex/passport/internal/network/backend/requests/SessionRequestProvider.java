/*
 * Produces SmsCodeVerificationRequest from dispatchers, an OkHttp request use case, a result
 * reporter, a ResultTransformer and a RequestFactory. SessionConfigFactory can supply the
 * transformer and SessionParamsFactory the request factory. Providers are only stored by the
 * constructor. get() resolves all five and passes them to newInstance, returning a new request
 * each time.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionRequestProvider implements Factory<SmsCodeVerificationRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> client;
    private final Provider<ResultReporter> reporter;
    /**
     * Despite the name options, this supplies the request's ResultTransformer.
     */
    private final Provider<SmsCodeVerificationRequest.ResultTransformer> options;
    /**
     * Supplies the RequestFactory built from the base URL factory and the common backend query.
     */
    private final Provider<SmsCodeVerificationRequest.RequestFactory> params;

    public SessionRequestProvider(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<SmsCodeVerificationRequest.ResultTransformer> options, Provider<SmsCodeVerificationRequest.RequestFactory> params) {
        this.dispatchers = dispatchers;
        this.client = client;
        this.reporter = reporter;
        this.options = options;
        this.params = params;
    }

    @Override
    public SmsCodeVerificationRequest get() {
        // Dependencies are resolved in constructor order on every call. Nothing is kept between
        // calls.
        return newInstance(dispatchers.get(), client.get(), reporter.get(), options.get(), params.get());
    }

    public static SessionRequestProvider create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<SmsCodeVerificationRequest.ResultTransformer> options, Provider<SmsCodeVerificationRequest.RequestFactory> params) {
        return new SessionRequestProvider(dispatchers, client, reporter, options, params);
    }

    /**
     * Single construction point. The transformer comes before the request factory, matching the
     * SmsCodeVerificationRequest constructor.
     */
    public static SmsCodeVerificationRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase client, ResultReporter reporter, SmsCodeVerificationRequest.ResultTransformer options, SmsCodeVerificationRequest.RequestFactory params) {
        return new SmsCodeVerificationRequest(dispatchers, client, reporter, options, params);
    }
}
