package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import com.yandex.passport.internal.usecase.UseCase;
import gc.e_2;
import id.a_2;

/**
 * Supplies MasterTokenRequest from dispatchers, the HTTP use case, a reporter, the nested
 * NetworkRequest2 and a UseCase from Params to Result.
 */
public final class CoroutineUseCaseRequestFactory implements e_2<MasterTokenRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> networkProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<MasterTokenRequest.NetworkRequest2> networkRequestProvider;

  private final a_2<UseCase<MasterTokenRequest.Params, MasterTokenRequest.Result>> useCaseProvider;

  /**
   * Only stores the providers. No null checks are made, so a null provider shows up later as a
   * NullPointerException from get().
   */
  public CoroutineUseCaseRequestFactory(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<MasterTokenRequest.NetworkRequest2> networkRequestProvider,
      a_2<UseCase<MasterTokenRequest.Params, MasterTokenRequest.Result>> useCaseProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static CoroutineUseCaseRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<MasterTokenRequest.NetworkRequest2> networkRequestProvider,
      a_2<UseCase<MasterTokenRequest.Params, MasterTokenRequest.Result>> useCaseProvider) {
    return new CoroutineUseCaseRequestFactory(coroutineProvider, networkProvider, reporterProvider, networkRequestProvider, useCaseProvider);
  }

  /**
   * Argument order matches the MasterTokenRequest constructor.
   */
  public static MasterTokenRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      MasterTokenRequest.NetworkRequest2 networkRequest,
      UseCase<MasterTokenRequest.Params, MasterTokenRequest.Result> useCase) {
    return new MasterTokenRequest(coroutine, network, reporter, networkRequest, useCase);
  }

  /**
   * Every call resolves all five providers and builds a fresh MasterTokenRequest; this factory
   * keeps no instance between calls.
   */
  @Override
  public MasterTokenRequest get() {
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), networkRequestProvider.get(), useCaseProvider.get());
  }
}
