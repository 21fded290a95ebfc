/*
 * Builds an AuthorizeByPasswordRequest from six dependencies: coroutine dispatchers, the
 * OkHttpRequestUseCase, a ResultReporter, the request's ResultTransformer and RequestFactory, and
 * an ErrorReporter. The transformer and request-factory types are the ones ReporterRequestFactory
 * and DelegateRequestFactory produce. get() reads all six providers left to right and passes the
 * results in that same order through newInstance to the constructor.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ErrorReporter;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainRequestFactory implements Factory<AuthorizeByPasswordRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * Despite its name, this field supplies the AuthorizeByPasswordRequest.ResultTransformer, which
   * is the fourth constructor argument.
   */
  private final Provider<AuthorizeByPasswordRequest.ResultTransformer> paramsProvider;

  /**
   * Despite its name, this field supplies the AuthorizeByPasswordRequest.RequestFactory, which is
   * the fifth constructor argument.
   */
  private final Provider<AuthorizeByPasswordRequest.RequestFactory> headersProvider;

  /**
   * This ErrorReporter is passed separately from the ResultReporter. ReporterRequestFactory also
   * gives an ErrorReporter to the transformer, so this type can reach the request by two routes.
   */
  private final Provider<ErrorReporter> eventReporterProvider;

  public MainRequestFactory(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<AuthorizeByPasswordRequest.ResultTransformer> paramsProvider,
      final Provider<AuthorizeByPasswordRequest.RequestFactory> headersProvider,
      final Provider<ErrorReporter> eventReporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.paramsProvider = paramsProvider;
    this.headersProvider = headersProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  public static MainRequestFactory create(final Provider<CoroutineDispatchers> coroutineProvider,
      final Provider<OkHttpRequestUseCase> networkProvider, final Provider<ResultReporter> reporterProvider,
      final Provider<AuthorizeByPasswordRequest.ResultTransformer> paramsProvider,
      final Provider<AuthorizeByPasswordRequest.RequestFactory> headersProvider,
      final Provider<ErrorReporter> eventReporterProvider) {
    return new MainRequestFactory(coroutineProvider, networkProvider, reporterProvider, paramsProvider, headersProvider, eventReporterProvider);
  }

  public static AuthorizeByPasswordRequest newInstance(final CoroutineDispatchers coroutineProvider,
      final OkHttpRequestUseCase networkProvider, final ResultReporter reporterProvider,
      final AuthorizeByPasswordRequest.ResultTransformer paramsProvider,
      final AuthorizeByPasswordRequest.RequestFactory headersProvider, final ErrorReporter eventReporterProvider) {
    return new AuthorizeByPasswordRequest(coroutineProvider, networkProvider, reporterProvider, paramsProvider, headersProvider, eventReporterProvider);
  }

  @Override
  public AuthorizeByPasswordRequest get() {
    // Each call makes six provider reads. If any of them throws, the reads after it are not made
    // and no request is built.
    final AuthorizeByPasswordRequest provided = newInstance(this.coroutineProvider.get(), this.networkProvider.get(), this.reporterProvider.get(), this.paramsProvider.get(), this.headersProvider.get(), this.eventReporterProvider.get());
    return provided;
  }
}
