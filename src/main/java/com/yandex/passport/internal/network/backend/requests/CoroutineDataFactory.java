package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import gc.e_2;
import id.a_2;

/**
 * Supplies SmsCodeSendingRequest from dispatchers, the HTTP use case, a reporter and its own
 * nested ResultTransformer and RequestFactory.
 */
public final class CoroutineDataFactory implements e_2<SmsCodeSendingRequest> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<OkHttpRequestUseCase> networkProvider;

  private final a_2<ResultReporter> reporterProvider;

  private final a_2<SmsCodeSendingRequest.ResultTransformer> resultTransformerProvider;

  private final a_2<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider;

  /**
   * The constructor stores providers without checking them. A null provider fails only when get()
   * calls it.
   */
  public CoroutineDataFactory(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<SmsCodeSendingRequest.ResultTransformer> resultTransformerProvider,
      a_2<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static CoroutineDataFactory create(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<OkHttpRequestUseCase> networkProvider, a_2<ResultReporter> reporterProvider,
      a_2<SmsCodeSendingRequest.ResultTransformer> resultTransformerProvider,
      a_2<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider) {
    return new CoroutineDataFactory(coroutineProvider, networkProvider, reporterProvider, resultTransformerProvider, requestFactoryProvider);
  }

  /**
   * Argument order follows the SmsCodeSendingRequest constructor: the transformer precedes the
   * request factory.
   */
  public static SmsCodeSendingRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      SmsCodeSendingRequest.ResultTransformer resultTransformer,
      SmsCodeSendingRequest.RequestFactory requestFactory) {
    return new SmsCodeSendingRequest(coroutine, network, reporter, resultTransformer, requestFactory);
  }

  /**
   * All five providers are resolved per call, and each call yields a new SmsCodeSendingRequest.
   */
  @Override
  public SmsCodeSendingRequest get() {
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), resultTransformerProvider.get(), requestFactoryProvider.get());
  }
}
