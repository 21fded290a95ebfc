/*
 * Assembles an UpdateAvatarRequest from four inputs: coroutine dispatchers, the OkHttp request use
 * case, a result reporter and an UpdateAvatarRequest.RequestFactory. create and the constructor
 * only store the Providers. Each get() reads every Provider once and hands the values to the
 * static newInstance, so each call returns a new request object. The RequestFactory input is of
 * the type that CredentialsParamsFactory supplies in this package.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthRequestFactory implements Factory<UpdateAvatarRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpRequestUseCase> networkProvider;
    private final Provider<ResultReporter> reporterProvider;
    private final Provider<UpdateAvatarRequest.RequestFactory> paramsProvider;

    /**
     * Stores the Providers as given, without null checks or lookups, so building this factory has
     * no side effects on the dependencies.
     */
    public AuthRequestFactory(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<UpdateAvatarRequest.RequestFactory> paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public UpdateAvatarRequest get() {
        // Arguments are evaluated left to right, so if one Provider throws, the ones after it are not
        // asked. A null Provider stored by the constructor fails only here.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.paramsProvider.get());
    }

    /**
     * Static counterpart of the constructor for wiring code. It behaves the same and reads no
     * Provider.
     */
    public static AuthRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<UpdateAvatarRequest.RequestFactory> paramsProvider) {
        return new AuthRequestFactory(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }

    /**
     * get() delegates here, so a request built from resolved values and one built through the
     * Providers are constructed the same way. The parameters hold plain values even though their
     * names end in Provider.
     */
    public static UpdateAvatarRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, UpdateAvatarRequest.RequestFactory paramsProvider) {
        return new UpdateAvatarRequest(coroutineProvider, networkProvider, reporterProvider, paramsProvider);
    }
}
