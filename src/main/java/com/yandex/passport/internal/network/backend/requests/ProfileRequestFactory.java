/*
 * Assembles a ValidatePhoneNumberRequest from five inputs: coroutine dispatchers, the OkHttp
 * request use case, a result reporter, a result transformer and a request factory. It takes no
 * response transformer. The result transformer and request factory are of the types that
 * ReportParamsProviderFactory and ClientCredentialsFactory supply in this package. Each get()
 * reads every Provider once and returns a new request through the static newInstance.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileRequestFactory implements Factory<ValidatePhoneNumberRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpRequestUseCase> networkProvider;
    private final Provider<ResultReporter> reporterProvider;
    private final Provider<ValidatePhoneNumberRequest.ResultTransformer> resultTransformerProvider;
    private final Provider<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider;

    /**
     * Keeps the five Providers as given. A null one causes a NullPointerException only at the
     * first get().
     */
    public ProfileRequestFactory(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<ValidatePhoneNumberRequest.ResultTransformer> resultTransformerProvider, Provider<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public ValidatePhoneNumberRequest get() {
        // Lookups run in argument order. An exception from any Provider aborts the build and skips
        // those after it.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.resultTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    /**
     * Static form of the constructor. It reads no Provider.
     */
    public static ProfileRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<ValidatePhoneNumberRequest.ResultTransformer> resultTransformerProvider, Provider<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider) {
        return new ProfileRequestFactory(coroutineProvider, networkProvider, reporterProvider, resultTransformerProvider, requestFactoryProvider);
    }

    /**
     * Shared by get() and by callers holding resolved values, so the request is always constructed
     * in one place. The parameter names end in Provider but the parameters hold plain values.
     */
    public static ValidatePhoneNumberRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, ValidatePhoneNumberRequest.ResultTransformer resultTransformerProvider, ValidatePhoneNumberRequest.RequestFactory requestFactoryProvider) {
        return new ValidatePhoneNumberRequest(coroutineProvider, networkProvider, reporterProvider, resultTransformerProvider, requestFactoryProvider);
    }
}
