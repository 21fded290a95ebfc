package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import com.yandex.passport.internal.usecase.UseCase;
import gc.e_2;
import id.a_2;

/**
 * Supplies GetUserInfoRequest. Three inputs are its own nested types (DataRequest, EmptyRequest,
 * NetworkRequest2), plus a UseCase mapping Params to Result.
 */
public final class UseCaseRequestFactory implements e_2<GetUserInfoRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> networkProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<GetUserInfoRequest.DataRequest> dataRequestProvider;

  private final a_2<GetUserInfoRequest.EmptyRequest> emptyRequestProvider;

  private final a_2<GetUserInfoRequest.NetworkRequest2> networkRequestProvider;

  private final a_2<UseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> useCaseProvider;

  public UseCaseRequestFactory(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<GetUserInfoRequest.DataRequest> dataRequestProvider,
      a_2<GetUserInfoRequest.EmptyRequest> emptyRequestProvider,
      a_2<GetUserInfoRequest.NetworkRequest2> networkRequestProvider,
      a_2<UseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> useCaseProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.dataRequestProvider = dataRequestProvider;
    this.emptyRequestProvider = emptyRequestProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static UseCaseRequestFactory create(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<GetUserInfoRequest.DataRequest> dataRequestProvider,
      a_2<GetUserInfoRequest.EmptyRequest> emptyRequestProvider,
      a_2<GetUserInfoRequest.NetworkRequest2> networkRequestProvider,
      a_2<UseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> useCaseProvider) {
    return new UseCaseRequestFactory(coroutineProvider, networkProvider, reporterProvider, dataRequestProvider, emptyRequestProvider, networkRequestProvider, useCaseProvider);
  }

  /**
   * Parameter order mirrors the GetUserInfoRequest constructor. Keep the two in step when either
   * changes.
   */
  public static GetUserInfoRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter, GetUserInfoRequest.DataRequest dataRequest,
      GetUserInfoRequest.EmptyRequest emptyRequest, GetUserInfoRequest.NetworkRequest2 networkRequest,
      UseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result> useCase) {
    return new GetUserInfoRequest(coroutine, network, reporter, dataRequest, emptyRequest, networkRequest, useCase);
  }

  /**
   * All seven providers are resolved on every call, in declaration order, and a fresh
   * GetUserInfoRequest is built. A null provider fails here with a NullPointerException.
   */
  @Override
  public GetUserInfoRequest get() {
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), dataRequestProvider.get(), emptyRequestProvider.get(), networkRequestProvider.get(), useCaseProvider.get());
  }
}
