package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Supplies LoginSuggestionsRequest. Its nested AccountRequestConfig and AccountRequestParams come
 * from providers like the shared dependencies.
 */
public final class CoroutineNetworkFactory implements e_2<LoginSuggestionsRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> networkProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<LoginSuggestionsRequest.AccountRequestConfig> configProvider;

  private final a_2<LoginSuggestionsRequest.AccountRequestParams> paramsProvider;

  /**
   * Only stores the providers. Nothing is resolved or null-checked until get() runs.
   */
  public CoroutineNetworkFactory(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<LoginSuggestionsRequest.AccountRequestConfig> configProvider,
      a_2<LoginSuggestionsRequest.AccountRequestParams> paramsProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.configProvider = configProvider;
    this.paramsProvider = paramsProvider;
  }

  public static CoroutineNetworkFactory create(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<LoginSuggestionsRequest.AccountRequestConfig> configProvider,
      a_2<LoginSuggestionsRequest.AccountRequestParams> paramsProvider) {
    return new CoroutineNetworkFactory(coroutineProvider, networkProvider, reporterProvider, configProvider, paramsProvider);
  }

  /**
   * Argument order matches the LoginSuggestionsRequest constructor: config before params.
   */
  public static LoginSuggestionsRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      LoginSuggestionsRequest.AccountRequestConfig config,
      LoginSuggestionsRequest.AccountRequestParams params) {
    return new LoginSuggestionsRequest(coroutine, network, reporter, config, params);
  }

  /**
   * All five providers are resolved on every call, and each call returns a fresh request; no
   * instance is kept.
   */
  @Override
  public LoginSuggestionsRequest get() {
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), configProvider.get(), paramsProvider.get());
  }
}
