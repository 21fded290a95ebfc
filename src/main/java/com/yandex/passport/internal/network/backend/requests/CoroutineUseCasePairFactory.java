/*
 * Assembles CompleteStatusRequest objects for Dagger from dispatchers, an OkHttpRequestUseCase, a
 * ResultReporter, the request's NetworkRequest2, and a UseCase typed from
 * CompleteStatusRequest.Params to CompleteStatusResponse. The constructor and create() only keep
 * the five providers. get() resolves them and passes the values to newInstance, which calls the
 * CompleteStatusRequest constructor in the same order.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import usecase.UseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoroutineUseCasePairFactory implements Factory<CompleteStatusRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * NetworkPairProviderFactory in this package implements Factory of exactly this nested type, so
   * it can back this provider.
   */
  private final Provider<CompleteStatusRequest.NetworkRequest2> networkRequestProvider;

  /**
   * Dagger keys generic bindings by their full type arguments, so a UseCase bound with any other
   * parameter or result type does not satisfy this provider.
   */
  private final Provider<UseCase<CompleteStatusRequest.Params, CompleteStatusRequest.CompleteStatusResponse>> useCaseProvider;

  public CoroutineUseCasePairFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<CompleteStatusRequest.NetworkRequest2> networkRequestProvider,
      Provider<UseCase<CompleteStatusRequest.Params, CompleteStatusRequest.CompleteStatusResponse>> useCaseProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static CoroutineUseCasePairFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<CompleteStatusRequest.NetworkRequest2> networkRequestProvider,
      Provider<UseCase<CompleteStatusRequest.Params, CompleteStatusRequest.CompleteStatusResponse>> useCaseProvider) {
    return new CoroutineUseCasePairFactory(coroutineProvider, networkProvider, reporterProvider, networkRequestProvider, useCaseProvider);
  }

  public static CompleteStatusRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      CompleteStatusRequest.NetworkRequest2 networkRequest,
      UseCase<CompleteStatusRequest.Params, CompleteStatusRequest.CompleteStatusResponse> useCase) {
    return new CompleteStatusRequest(coroutine, network, reporter, networkRequest, useCase);
  }

  @Override
  public CompleteStatusRequest get() {
    // All five providers are asked on every call, in the listed order, and a new
    // CompleteStatusRequest is built each time; nothing is cached in this factory.
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), networkRequestProvider.get(), useCaseProvider.get());
  }
}
