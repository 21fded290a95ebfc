package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds GetDeviceCodeRequest, the widest request here. Besides the common three inputs, it takes
 * a response transformer, a result transformer and a request factory. Every get() creates a new
 * one.
 */
public final class CardRequestFactory implements e_2<GetDeviceCodeRequest> {
    private final a_2<CoroutineDispatchers> coroutineProvider;
    private final a_2<OkHttpRequestUseCase> networkProvider;
    private final a_2<ResultReporter> reporterProvider;
    private final a_2<GetDeviceCodeRequest.ResponseTransformer> responseTransformerProvider;
    private final a_2<GetDeviceCodeRequest.ResultTransformer> resultTransformerProvider;
    private final a_2<GetDeviceCodeRequest.RequestFactory> requestFactoryProvider;

    /**
     * All six references are stored unchecked. A null one throws NullPointerException only when
     * get() reaches it.
     */
    public CardRequestFactory(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<GetDeviceCodeRequest.ResponseTransformer> responseTransformerProvider, a_2<GetDeviceCodeRequest.ResultTransformer> resultTransformerProvider, a_2<GetDeviceCodeRequest.RequestFactory> requestFactoryProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.reporterProvider = reporterProvider;
        this.responseTransformerProvider = responseTransformerProvider;
        this.resultTransformerProvider = resultTransformerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public GetDeviceCodeRequest get() {
        // Six lookups run in left-to-right order. If one throws, the later ones are skipped and no
        // request is built.
        return newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.responseTransformerProvider.get(), this.resultTransformerProvider.get(), this.requestFactoryProvider.get());
    }

    public static CardRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider, a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider, a_2<GetDeviceCodeRequest.ResponseTransformer> responseTransformerProvider, a_2<GetDeviceCodeRequest.ResultTransformer> resultTransformerProvider, a_2<GetDeviceCodeRequest.RequestFactory> requestFactoryProvider) {
        return new CardRequestFactory(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, requestFactoryProvider);
    }

    /**
     * The order is response transformer, then result transformer, then request factory, as the
     * GetDeviceCodeRequest constructor expects.
     */
    public static GetDeviceCodeRequest newInstance(CoroutineDispatchers coroutineProvider, OkHttpRequestUseCase networkProvider, ResultReporter reporterProvider, GetDeviceCodeRequest.ResponseTransformer responseTransformerProvider, GetDeviceCodeRequest.ResultTransformer resultTransformerProvider, GetDeviceCodeRequest.RequestFactory requestFactoryProvider) {
        return new GetDeviceCodeRequest(coroutineProvider, networkProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, requestFactoryProvider);
    }
}
