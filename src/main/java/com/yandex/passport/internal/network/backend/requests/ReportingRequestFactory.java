package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds SuggestedLanguageRequest from coroutine dispatchers, the OkHttp request use case, a
 * result reporter and the request factory held in bodyProvider.
 */
public final class ReportingRequestFactory implements e_2<SuggestedLanguageRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> networkProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<SuggestedLanguageRequest.RequestFactory> bodyProvider;

  public ReportingRequestFactory(final a_2<CoroutineDispatchers> coroutineProvider,
      final a_2<OkHttpRequestUseCase> networkProvider, final a_2<ResultReporter> reporterProvider,
      final a_2<SuggestedLanguageRequest.RequestFactory> bodyProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.bodyProvider = bodyProvider;
  }

  public static ReportingRequestFactory create(final a_2<CoroutineDispatchers> coroutineProvider,
      final a_2<OkHttpRequestUseCase> networkProvider, final a_2<ResultReporter> reporterProvider,
      final a_2<SuggestedLanguageRequest.RequestFactory> bodyProvider) {
    return new ReportingRequestFactory(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  /**
   * Parameter order follows the SuggestedLanguageRequest constructor, so keep both in step if
   * either changes.
   */
  public static SuggestedLanguageRequest newInstance(final CoroutineDispatchers coroutineProvider,
      final OkHttpRequestUseCase networkProvider, final ResultReporter reporterProvider,
      final SuggestedLanguageRequest.RequestFactory bodyProvider) {
    return new SuggestedLanguageRequest(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  @Override
  public SuggestedLanguageRequest get() {
    // Returns a new request object on every call, and each of the four values is fetched again,
    // coroutine dispatchers first.
    final SuggestedLanguageRequest provided = newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.bodyProvider.get());
    return provided;
  }
}
