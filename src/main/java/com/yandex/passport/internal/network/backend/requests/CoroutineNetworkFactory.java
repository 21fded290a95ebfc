/*
 * Assembles LoginSuggestionsRequest objects for Dagger from coroutine dispatchers, an
 * OkHttpRequestUseCase, a ResultReporter, and the request's nested AccountRequestConfig and
 * AccountRequestParams. Construction and create() only store the five providers. get() resolves
 * them and passes the values to newInstance, which calls the LoginSuggestionsRequest constructor
 * in the same order. Callers that already hold all five values can use newInstance and skip
 * Dagger.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoroutineNetworkFactory implements Factory<LoginSuggestionsRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  /**
   * Dagger binding keys are exact types, so the nested AccountRequestConfig and
   * AccountRequestParams types each need their own binding.
   */
  private final Provider<LoginSuggestionsRequest.AccountRequestConfig> configProvider;

  private final Provider<LoginSuggestionsRequest.AccountRequestParams> paramsProvider;

  public CoroutineNetworkFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<LoginSuggestionsRequest.AccountRequestConfig> configProvider,
      Provider<LoginSuggestionsRequest.AccountRequestParams> paramsProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.configProvider = configProvider;
    this.paramsProvider = paramsProvider;
  }

  public static CoroutineNetworkFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<LoginSuggestionsRequest.AccountRequestConfig> configProvider,
      Provider<LoginSuggestionsRequest.AccountRequestParams> paramsProvider) {
    return new CoroutineNetworkFactory(coroutineProvider, networkProvider, reporterProvider, configProvider, paramsProvider);
  }

  public static LoginSuggestionsRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      LoginSuggestionsRequest.AccountRequestConfig config,
      LoginSuggestionsRequest.AccountRequestParams params) {
    return new LoginSuggestionsRequest(coroutine, network, reporter, config, params);
  }

  @Override
  public LoginSuggestionsRequest get() {
    // The providers are read afresh, left to right, on each call, and each call yields a new
    // LoginSuggestionsRequest; this class keeps no instance of its own.
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), configProvider.get(), paramsProvider.get());
  }
}
