package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds ValidatePhoneNumberRequest, which takes a ResultTransformer but no ResponseTransformer.
 * Every get() returns a new request.
 */
public final class ProfileRequestFactory implements e_2<ValidatePhoneNumberRequest> {
    private final a_2<CoroutineDispatchers> coroutineProvider;
    private final a_2<OkHttpRequestUseCase> networkProvider;
    private final a_2<ResultReporter> reporterProvider;
    private final a_2<ValidatePhoneNumberRequest.ResultTransformer> resultTransformerProvider;
    private final a_2<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider;

    /**
     * Five references are kept as given. None is checked for null.
     */
    public ProfileRequestFactory(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<ValidatePhoneNumberRequest.ResultTransformer> resultTransformerProvider, a_2<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public ValidatePhoneNumberRequest get() {
        // Lookups run in argument order. An exception from any a_2 aborts the build and skips
        // those after it.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.resultTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    public static ProfileRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<ValidatePhoneNumberRequest.ResultTransformer> resultTransformerProvider, a_2<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider) {
        return new ProfileRequestFactory(coroutineProvider, networkProvider, reporterProvider, resultTransformerProvider, requestFactoryProvider);
    }

    /**
     * The result transformer goes fourth and the request factory fifth, matching the
     * ValidatePhoneNumberRequest constructor.
     */
    public static ValidatePhoneNumberRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, ValidatePhoneNumberRequest.ResultTransformer resultTransformerProvider, ValidatePhoneNumberRequest.RequestFactory requestFactoryProvider) {
        return new ValidatePhoneNumberRequest(coroutineProvider, networkProvider, reporterProvider, resultTransformerProvider, requestFactoryProvider);
    }
}
