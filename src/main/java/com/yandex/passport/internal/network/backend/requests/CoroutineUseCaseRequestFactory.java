/*
 * Assembles MasterTokenRequest objects for Dagger from dispatchers, an OkHttpRequestUseCase, a
 * ResultReporter, the request's NetworkRequest2, and a UseCase typed from
 * MasterTokenRequest.Params to MasterTokenRequest.Result. The constructor and create() store the
 * providers and resolve nothing. get() reads all five and hands them to newInstance, which passes
 * them in the same order to the MasterTokenRequest constructor.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import usecase.UseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoroutineUseCaseRequestFactory implements Factory<MasterTokenRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * NetworkPairRequestFactory in this package implements Factory of this exact type and can
   * therefore serve as this provider.
   */
  private final Provider<MasterTokenRequest.NetworkRequest2> networkRequestProvider;

  /**
   * The binding key includes both type arguments, so only a UseCase bound for
   * MasterTokenRequest.Params and MasterTokenRequest.Result matches here.
   */
  private final Provider<UseCase<MasterTokenRequest.Params, MasterTokenRequest.Result>> useCaseProvider;

  public CoroutineUseCaseRequestFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<MasterTokenRequest.NetworkRequest2> networkRequestProvider,
      Provider<UseCase<MasterTokenRequest.Params, MasterTokenRequest.Result>> useCaseProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static CoroutineUseCaseRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<MasterTokenRequest.NetworkRequest2> networkRequestProvider,
      Provider<UseCase<MasterTokenRequest.Params, MasterTokenRequest.Result>> useCaseProvider) {
    return new CoroutineUseCaseRequestFactory(coroutineProvider, networkProvider, reporterProvider, networkRequestProvider, useCaseProvider);
  }

  public static MasterTokenRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      MasterTokenRequest.NetworkRequest2 networkRequest,
      UseCase<MasterTokenRequest.Params, MasterTokenRequest.Result> useCase) {
    return new MasterTokenRequest(coroutine, network, reporter, networkRequest, useCase);
  }

  @Override
  public MasterTokenRequest get() {
    // Each call resolves all five providers, left to right, and returns a new MasterTokenRequest.
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), networkRequestProvider.get(), useCaseProvider.get());
  }
}
