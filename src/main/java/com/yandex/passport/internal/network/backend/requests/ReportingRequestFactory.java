/*
 * Builds a SuggestedLanguageRequest from coroutine dispatchers, an OkHttpRequestUseCase, a
 * ResultReporter and a SuggestedLanguageRequest.RequestFactory, the type NestedRequestFactory
 * produces. create() or the constructor stores the providers, and get() is the first to read them.
 * get() passes the resolved objects through newInstance in constructor order, so every call
 * returns a new request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportingRequestFactory implements Factory<SuggestedLanguageRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * This input is specific to this request, and its type ties it to SuggestedLanguageRequest, so a
   * RequestFactory for another request cannot be passed here.
   */
  private final Provider<SuggestedLanguageRequest.RequestFactory> bodyProvider;

  public ReportingRequestFactory(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<SuggestedLanguageRequest.RequestFactory> bodyProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.bodyProvider = bodyProvider;
  }

  public static ReportingRequestFactory create(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<SuggestedLanguageRequest.RequestFactory> bodyProvider) {
    return new ReportingRequestFactory(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  /**
   * Static form for callers that already hold the instances; the order is dispatchers, network use
   * case, reporter, then body factory.
   */
  public static SuggestedLanguageRequest newInstance(final CoroutineDispatchers coroutineProvider,
      final OkHttpRequestUseCase networkProvider, final ResultReporter reporterProvider,
      final SuggestedLanguageRequest.RequestFactory bodyProvider) {
    return new SuggestedLanguageRequest(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  @Override
  public SuggestedLanguageRequest get() {
    // Each of the four providers is read once per call, left to right, and the result is not
    // cached.
    final SuggestedLanguageRequest provided = newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.bodyProvider.get());
    return provided;
  }
}
