/*
 * Assembles GetChallengeRequest objects for Dagger from four providers: dispatchers, an
 * OkHttpRequestUseCase, a ResultReporter and the nested GetChallengeRequest.RequestFactory. The
 * constructor and create() only record the providers. get() resolves them and calls newInstance,
 * which forwards the values unchanged to the GetChallengeRequest constructor.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoroutineRequestFactory implements Factory<GetChallengeRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> requestClientProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * NetworkRequestFactory in this package implements Factory of this type, so it can supply this
   * provider.
   */
  private final Provider<GetChallengeRequest.RequestFactory> requestFactoryProvider;

  public CoroutineRequestFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> requestClientProvider,
      Provider<ResultReporter> reporterProvider,
      Provider<GetChallengeRequest.RequestFactory> requestFactoryProvider) {

    this.coroutineProvider = coroutineProvider;
    this.requestClientProvider = requestClientProvider;
    this.reporterProvider = reporterProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static CoroutineRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> requestClientProvider,
      Provider<ResultReporter> reporterProvider,
      Provider<GetChallengeRequest.RequestFactory> requestFactoryProvider) {
    return new CoroutineRequestFactory(coroutineProvider, requestClientProvider, reporterProvider, requestFactoryProvider);
  }

  public static GetChallengeRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase requestClient, ResultReporter reporter,
      GetChallengeRequest.RequestFactory requestFactory) {
    return new GetChallengeRequest(coroutine, requestClient, reporter, requestFactory);
  }

  @Override
  public GetChallengeRequest get() {
    // Each call queries all four providers in parameter order and returns a new
    // GetChallengeRequest.
    return newInstance(coroutineProvider.get(), requestClientProvider.get(), reporterProvider.get(), requestFactoryProvider.get());
  }
}
