/*
 * Assembles a GetCodeByMasterTokenRequest from coroutine dispatchers, an OkHttpRequestUseCase, a
 * ResultReporter and a GetCodeByMasterTokenRequest.RequestFactory. That last type is the one
 * ScopedRequestFactory produces. The shape matches BoundRequestFactory and
 * ReportingRequestFactory: three shared dependencies plus a request-specific body factory, with no
 * transformer. get() reads each provider when it is called and builds a new request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportedRequestFactory implements Factory<GetCodeByMasterTokenRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * This is the one input typed to this specific request, so passing another request's
   * RequestFactory here would not compile.
   */
  private final Provider<GetCodeByMasterTokenRequest.RequestFactory> bodyProvider;

  public ReportedRequestFactory(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<GetCodeByMasterTokenRequest.RequestFactory> bodyProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.bodyProvider = bodyProvider;
  }

  public static ReportedRequestFactory create(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<GetCodeByMasterTokenRequest.RequestFactory> bodyProvider) {
    return new ReportedRequestFactory(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  /**
   * The argument order is dispatchers, network use case, reporter, then body factory, as the
   * GetCodeByMasterTokenRequest constructor takes them.
   */
  public static GetCodeByMasterTokenRequest newInstance(final CoroutineDispatchers coroutineProvider,
      final OkHttpRequestUseCase networkProvider, final ResultReporter reporterProvider,
      final GetCodeByMasterTokenRequest.RequestFactory bodyProvider) {
    return new GetCodeByMasterTokenRequest(coroutineProvider, networkProvider, reporterProvider, bodyProvider);
  }

  @Override
  public GetCodeByMasterTokenRequest get() {
    // Providers are read left to right. If one of them fails, the later ones are not read and no
    // request is created.
    final GetCodeByMasterTokenRequest provided = newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.bodyProvider.get());
    return provided;
  }
}
