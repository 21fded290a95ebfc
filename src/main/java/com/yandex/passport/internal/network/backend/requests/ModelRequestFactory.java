/*
 * Builds an ExperimentsRequest from five inputs: coroutine dispatchers, an OkHttpRequestUseCase, a
 * ResultReporter, a ResponseTransformer and a RequestFactory. The last two are the types
 * PlainRequestFactory and DataRequestFactory produce. On each call, get() resolves all five
 * providers and passes them through newInstance in constructor order, returning a new request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelRequestFactory implements Factory<ExperimentsRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * Despite its name, this field supplies the ExperimentsRequest.ResponseTransformer. Note that
   * this request takes a ResponseTransformer, where AuthorizeByPasswordRequest takes a
   * ResultTransformer.
   */
  private final Provider<ExperimentsRequest.ResponseTransformer> partsProvider;

  /**
   * Supplies the ExperimentsRequest.RequestFactory, which DataRequestFactory builds from a
   * BaseUrlRequestFactory and a CommonBackendQuery.
   */
  private final Provider<ExperimentsRequest.RequestFactory> bodyProvider;

  public ModelRequestFactory(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<ExperimentsRequest.ResponseTransformer> partsProvider,
      final Provider<ExperimentsRequest.RequestFactory> bodyProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.partsProvider = partsProvider;
    this.bodyProvider = bodyProvider;
  }

  public static ModelRequestFactory create(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<ExperimentsRequest.ResponseTransformer> partsProvider,
      final Provider<ExperimentsRequest.RequestFactory> bodyProvider) {
    return new ModelRequestFactory(coroutineProvider, networkProvider, reporterProvider, partsProvider, bodyProvider);
  }

  /**
   * The arguments keep field-style names but are resolved objects. The transformer comes before
   * the request factory, the same relative order AuthorizeByPasswordRequest uses.
   */
  public static ExperimentsRequest newInstance(final CoroutineDispatchers coroutineProvider,
      final OkHttpRequestUseCase networkProvider, final ResultReporter reporterProvider,
      final ExperimentsRequest.ResponseTransformer partsProvider, final ExperimentsRequest.RequestFactory bodyProvider) {
    return new ExperimentsRequest(coroutineProvider, networkProvider, reporterProvider, partsProvider, bodyProvider);
  }

  @Override
  public ExperimentsRequest get() {
    final ExperimentsRequest provided = newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.partsProvider.get(), this.bodyProvider.get());
    return provided;
  }
}
