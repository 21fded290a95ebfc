package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds GetCodeByMasterTokenRequest from dispatchers, the OkHttp request use case, a result
 * reporter and GetCodeByMasterTokenRequest.RequestFactory.
 */
public final class ReportedRequestFactory implements e_2<GetCodeByMasterTokenRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> networkProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<GetCodeByMasterTokenRequest.RequestFactory> bodyProvider;

  public ReportedRequestFactory(final a_2<CoroutineDispatchers> coroutineProvider,
      final a_2<OkHttpRequestUseCase> networkProvider, final a_2<ResultReporter> reporterProvider,
      final a_2<GetCodeByMasterTokenRequest.RequestFactory> bodyProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.bodyProvider = bodyProvider;
  }

  public static ReportedRequestFactory create(final a_2<CoroutineDispatchers> coroutineProvider,
      final a_2<OkHttpRequestUseCase> networkProvider, final a_2<ResultReporter> reporterProvider,
      final a_2<GetCodeByMasterTokenRequest.RequestFactory> bodyProvider) {
    return new ReportedRequestFactory(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  /**
   * Order follows the GetCodeByMasterTokenRequest constructor, which takes no response
   * transformer, unlike AuthorizeByPasswordRequest.
   */
  public static GetCodeByMasterTokenRequest newInstance(final CoroutineDispatchers coroutineProvider,
      final OkHttpRequestUseCase networkProvider, final ResultReporter reporterProvider,
      final GetCodeByMasterTokenRequest.RequestFactory bodyProvider) {
    return new GetCodeByMasterTokenRequest(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  @Override
  public GetCodeByMasterTokenRequest get() {
    // Every call builds a new request and fetches the four values again.
    final GetCodeByMasterTokenRequest provided = newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.bodyProvider.get());
    return provided;
  }
}
