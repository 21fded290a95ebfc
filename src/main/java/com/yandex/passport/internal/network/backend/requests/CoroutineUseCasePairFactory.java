package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import com.yandex.passport.internal.usecase.UseCase;
import gc.e_2;
import id.a_2;

/**
 * Supplies CompleteStatusRequest. Its UseCase maps Params to CompleteStatusResponse rather than a
 * Result type, unlike the similar factories beside it.
 */
public final class CoroutineUseCasePairFactory implements e_2<CompleteStatusRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> networkProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<CompleteStatusRequest.NetworkRequest2> networkRequestProvider;

  private final a_2<UseCase<CompleteStatusRequest.Params, CompleteStatusRequest.CompleteStatusResponse>> useCaseProvider;

  /**
   * Only stores the providers. Nothing is resolved or null-checked until get() runs.
   */
  public CoroutineUseCasePairFactory(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<CompleteStatusRequest.NetworkRequest2> networkRequestProvider,
      a_2<UseCase<CompleteStatusRequest.Params, CompleteStatusRequest.CompleteStatusResponse>> useCaseProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static CoroutineUseCasePairFactory create(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<CompleteStatusRequest.NetworkRequest2> networkRequestProvider,
      a_2<UseCase<CompleteStatusRequest.Params, CompleteStatusRequest.CompleteStatusResponse>> useCaseProvider) {
    return new CoroutineUseCasePairFactory(coroutineProvider, networkProvider, reporterProvider, networkRequestProvider, useCaseProvider);
  }

  /**
   * Argument order matches the CompleteStatusRequest constructor: dispatchers, HTTP use case,
   * reporter, network request, use case.
   */
  public static CompleteStatusRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      CompleteStatusRequest.NetworkRequest2 networkRequest,
      UseCase<CompleteStatusRequest.Params, CompleteStatusRequest.CompleteStatusResponse> useCase) {
    return new CompleteStatusRequest(coroutine, network, reporter, networkRequest, useCase);
  }

  /**
   * All five providers are resolved on each call, and a fresh CompleteStatusRequest is returned.
   */
  @Override
  public CompleteStatusRequest get() {
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), networkRequestProvider.get(), useCaseProvider.get());
  }
}
