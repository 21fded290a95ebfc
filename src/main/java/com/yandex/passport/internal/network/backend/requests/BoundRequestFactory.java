/*
 * Assembles a PushSubscribeRequest from four inputs: coroutine dispatchers, an
 * OkHttpRequestUseCase for network calls, a ResultReporter, and the request's own RequestFactory.
 * The providers are stored at construction and read only in get(). get() resolves them left to
 * right and passes the results by position to newInstance, which builds a new request on every
 * call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoundRequestFactory implements Factory<PushSubscribeRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * Unlike the three shared dependencies, this one is typed to PushSubscribeRequest, so a
   * RequestFactory belonging to another request cannot be supplied here.
   */
  private final Provider<PushSubscribeRequest.RequestFactory> bodyProvider;

  public BoundRequestFactory(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<PushSubscribeRequest.RequestFactory> bodyProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.bodyProvider = bodyProvider;
  }

  public static BoundRequestFactory create(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<PushSubscribeRequest.RequestFactory> bodyProvider) {
    return new BoundRequestFactory(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  /**
   * The order is dispatchers, network use case, reporter, then body factory, and it must stay
   * aligned with the PushSubscribeRequest constructor.
   */
  public static PushSubscribeRequest newInstance(final CoroutineDispatchers coroutineProvider,
      final OkHttpRequestUseCase networkProvider, final ResultReporter reporterProvider,
      final PushSubscribeRequest.RequestFactory bodyProvider) {
    return new PushSubscribeRequest(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  @Override
  public PushSubscribeRequest get() {
    final PushSubscribeRequest provided = newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.bodyProvider.get());
    return provided;
  }
}
