package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Supplies GetChallengeRequest. The constructor stores providers without null checks, so a null
 * provider throws a NullPointerException at get(), not at construction.
 */
public final class CoroutineRequestFactory implements e_2<GetChallengeRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> requestClientProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<GetChallengeRequest.RequestFactory> requestFactoryProvider;

  public CoroutineRequestFactory(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> requestClientProvider,
      a_2<ResultReporter> reporterProvider,
      a_2<GetChallengeRequest.RequestFactory> requestFactoryProvider) {

    this.coroutineProvider = coroutineProvider;
    this.requestClientProvider = requestClientProvider;
    this.reporterProvider = reporterProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static CoroutineRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> requestClientProvider,
      a_2<ResultReporter> reporterProvider,
      a_2<GetChallengeRequest.RequestFactory> requestFactoryProvider) {
    return new CoroutineRequestFactory(coroutineProvider, requestClientProvider, reporterProvider, requestFactoryProvider);
  }

  /**
   * Argument order follows the GetChallengeRequest constructor: dispatchers, request use case,
   * reporter, request factory.
   */
  public static GetChallengeRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase requestClient, ResultReporter reporter,
      GetChallengeRequest.RequestFactory requestFactory) {
    return new GetChallengeRequest(coroutine, requestClient, reporter, requestFactory);
  }

  /**
   * All four providers are resolved on every call, and each call returns a fresh request; nothing
   * is cached here.
   */
  @Override
  public GetChallengeRequest get() {
    return newInstance(coroutineProvider.get(), requestClientProvider.get(), reporterProvider.get(), requestFactoryProvider.get());
  }
}
