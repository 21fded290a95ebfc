/*
 * Assembles GetUserInfoRequest objects for Dagger from seven providers: dispatchers, an
 * OkHttpRequestUseCase, a ResultReporter, the request's DataRequest, EmptyRequest and
 * NetworkRequest2, and a UseCase from GetUserInfoRequest.Params to GetUserInfoRequest.Result. The
 * constructor and create() only store the providers. get() resolves all seven and passes them to
 * newInstance, which calls the GetUserInfoRequest constructor in the same order. Three of the
 * nested parts have matching factories in this package.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import usecase.UseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseRequestFactory implements Factory<GetUserInfoRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * CommonDataRequestFactory implements Factory of this type and can supply it, building each
   * DataRequest from a TimeSource.
   */
  private final Provider<GetUserInfoRequest.DataRequest> dataRequestProvider;

  /**
   * DefaultRequestFactory2 implements Factory of this type; its create() always returns one shared
   * factory, while each get() builds a new EmptyRequest.
   */
  private final Provider<GetUserInfoRequest.EmptyRequest> emptyRequestProvider;

  /**
   * NetworkBRequestFactory implements Factory of this exact type and can back this provider.
   */
  private final Provider<GetUserInfoRequest.NetworkRequest2> networkRequestProvider;

  /**
   * Dagger matches this binding on both type arguments, so only a UseCase bound for
   * GetUserInfoRequest.Params and GetUserInfoRequest.Result fits.
   */
  private final Provider<UseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> useCaseProvider;

  public UseCaseRequestFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<GetUserInfoRequest.DataRequest> dataRequestProvider,
      Provider<GetUserInfoRequest.EmptyRequest> emptyRequestProvider,
      Provider<GetUserInfoRequest.NetworkRequest2> networkRequestProvider,
      Provider<UseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> useCaseProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.dataRequestProvider = dataRequestProvider;
    this.emptyRequestProvider = emptyRequestProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static UseCaseRequestFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<GetUserInfoRequest.DataRequest> dataRequestProvider,
      Provider<GetUserInfoRequest.EmptyRequest> emptyRequestProvider,
      Provider<GetUserInfoRequest.NetworkRequest2> networkRequestProvider,
      Provider<UseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> useCaseProvider) {
    return new UseCaseRequestFactory(coroutineProvider, networkProvider, reporterProvider, dataRequestProvider, emptyRequestProvider, networkRequestProvider, useCaseProvider);
  }

  public static GetUserInfoRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter, GetUserInfoRequest.DataRequest dataRequest,
      GetUserInfoRequest.EmptyRequest emptyRequest, GetUserInfoRequest.NetworkRequest2 networkRequest,
      UseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result> useCase) {
    return new GetUserInfoRequest(coroutine, network, reporter, dataRequest, emptyRequest, networkRequest, useCase);
  }

  @Override
  public GetUserInfoRequest get() {
    // Every call resolves all seven providers left to right and returns a new GetUserInfoRequest.
    // Whether any part is shared between calls depends only on how that part's provider is scoped.
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), dataRequestProvider.get(), emptyRequestProvider.get(), networkRequestProvider.get(), useCaseProvider.get());
  }
}
