/*
 * Assembles GetChildCodeByUidParentRequest objects for Dagger from dispatchers, an
 * OkHttpRequestUseCase, a ResultReporter, and the request's nested ResultTransformer and
 * RequestFactory. The constructor and create() only store the five providers. get() resolves them
 * and forwards the values to newInstance, which calls the GetChildCodeByUidParentRequest
 * constructor in the same order. newInstance also serves callers that already hold every part.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReporterRequestFactory2 implements Factory<GetChildCodeByUidParentRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * EmptyDataFactory in this package implements Factory of this type and can be passed here; its
   * create() always returns the same shared factory.
   */
  private final Provider<GetChildCodeByUidParentRequest.ResultTransformer> resultTransformerProvider;

  /**
   * NetworkClientPairFactory implements Factory of this nested type, so it can back this provider.
   */
  private final Provider<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider;

  public ReporterRequestFactory2(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<GetChildCodeByUidParentRequest.ResultTransformer> resultTransformerProvider,
      Provider<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static ReporterRequestFactory2 create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<GetChildCodeByUidParentRequest.ResultTransformer> resultTransformerProvider,
      Provider<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider) {
    return new ReporterRequestFactory2(coroutineProvider, networkProvider, reporterProvider, resultTransformerProvider, requestFactoryProvider);
  }

  public static GetChildCodeByUidParentRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      GetChildCodeByUidParentRequest.ResultTransformer resultTransformer,
      GetChildCodeByUidParentRequest.RequestFactory requestFactory) {
    return new GetChildCodeByUidParentRequest(coroutine, network, reporter, resultTransformer, requestFactory);
  }

  @Override
  public GetChildCodeByUidParentRequest get() {
    // All five providers are asked on each call, in parameter order, and a new
    // GetChildCodeByUidParentRequest is built every time; nothing is held here between calls.
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), resultTransformerProvider.get(), requestFactoryProvider.get());
  }
}
