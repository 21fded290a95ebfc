/*
 * Assembles a CheckLinkageRequest from six inputs: coroutine dispatchers, the OkHttp request use
 * case, a result reporter, a response transformer, a result transformer and a request factory,
 * each nested in CheckLinkageRequest. The constructor and create only keep the Providers. Each
 * get() reads every Provider once and passes the values to the static newInstance, so each call
 * returns a new request object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MailRequestFactory implements Factory<CheckLinkageRequest> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpRequestUseCase> networkProvider;
    private final Provider<ResultReporter> reporterProvider;
    private final Provider<CheckLinkageRequest.ResponseTransformer> responseTransformerProvider;
    private final Provider<CheckLinkageRequest.ResultTransformer> resultTransformerProvider;
    private final Provider<CheckLinkageRequest.RequestFactory> requestFactoryProvider;

    /**
     * Keeps the six Providers as given, with no null checks. A null one surfaces as a
     * NullPointerException at the first get().
     */
    public MailRequestFactory(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<CheckLinkageRequest.ResponseTransformer> responseTransformerProvider, Provider<CheckLinkageRequest.ResultTransformer> resultTransformerProvider, Provider<CheckLinkageRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public CheckLinkageRequest get() {
        // Providers are read left to right in parameter order. If any throws, the remaining ones
        // are not asked and no CheckLinkageRequest is built. Whether the transformers are shared
        // across calls depends on their Providers, not on this code.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.responseTransformerProvider.get(), this.resultTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    /**
     * Static counterpart of the constructor. It reads no Provider.
     */
    public static MailRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider, Provider<CheckLinkageRequest.ResponseTransformer> responseTransformerProvider, Provider<CheckLinkageRequest.ResultTransformer> resultTransformerProvider, Provider<CheckLinkageRequest.RequestFactory> requestFactoryProvider) {
        return new MailRequestFactory(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, requestFactoryProvider);
    }

    /**
     * Lets callers that already hold resolved values build the request directly. get() uses this
     * same method, so both paths construct identically.
     */
    public static CheckLinkageRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, CheckLinkageRequest.ResponseTransformer responseTransformerProvider, CheckLinkageRequest.ResultTransformer resultTransformerProvider, CheckLinkageRequest.RequestFactory requestFactoryProvider) {
        return new CheckLinkageRequest(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, requestFactoryProvider);
    }
}
