package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds ExperimentsRequest from dispatchers, the OkHttp request use case, a result reporter, a
 * response transformer and a request factory.
 */
public final class ModelRequestFactory implements e_2<ExperimentsRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> networkProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<ExperimentsRequest.ResponseTransformer> partsProvider;

  private final a_2<ExperimentsRequest.RequestFactory> bodyProvider;

  public ModelRequestFactory(final a_2<CoroutineDispatchers> coroutineProvider,
      final a_2<OkHttpRequestUseCase> networkProvider, final a_2<ResultReporter> reporterProvider,
      final a_2<ExperimentsRequest.ResponseTransformer> partsProvider,
      final a_2<ExperimentsRequest.RequestFactory> bodyProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.partsProvider = partsProvider;
    this.bodyProvider = bodyProvider;
  }

  public static ModelRequestFactory create(final a_2<CoroutineDispatchers> coroutineProvider,
      final a_2<OkHttpRequestUseCase> networkProvider, final a_2<ResultReporter> reporterProvider,
      final a_2<ExperimentsRequest.ResponseTransformer> partsProvider,
      final a_2<ExperimentsRequest.RequestFactory> bodyProvider) {
    return new ModelRequestFactory(coroutineProvider, networkProvider, reporterProvider, partsProvider, bodyProvider);
  }

  /**
   * The transformer goes before the request factory here, matching the ExperimentsRequest
   * constructor.
   */
  public static ExperimentsRequest newInstance(final CoroutineDispatchers coroutineProvider,
      final OkHttpRequestUseCase networkProvider, final ResultReporter reporterProvider,
      final ExperimentsRequest.ResponseTransformer partsProvider, final ExperimentsRequest.RequestFactory bodyProvider) {
    return new ExperimentsRequest(coroutineProvider, networkProvider, reporterProvider, partsProvider, bodyProvider);
  }

  @Override
  public ExperimentsRequest get() {
    // Returns a new ExperimentsRequest on every call, with all five values fetched again in
    // argument order.
    final ExperimentsRequest provided = newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.partsProvider.get(), this.bodyProvider.get());
    return provided;
  }
}
