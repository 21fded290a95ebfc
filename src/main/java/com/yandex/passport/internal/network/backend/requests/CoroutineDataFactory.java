/*
 * Assembles SmsCodeSendingRequest objects for Dagger from five providers: coroutine dispatchers,
 * an OkHttpRequestUseCase, a ResultReporter, and the request's own ResultTransformer and
 * RequestFactory. The constructor and create() only keep the providers. get() resolves all five
 * and forwards them to newInstance, which calls the SmsCodeSendingRequest constructor with the
 * parameters in the same order. newInstance also lets code build the request directly when it
 * already holds the five parts.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoroutineDataFactory implements Factory<SmsCodeSendingRequest> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<OkHttpRequestUseCase> networkProvider;

  private final Provider<ResultReporter> reporterProvider;

  private final Provider<SmsCodeSendingRequest.ResultTransformer> resultTransformerProvider;

  /**
   * NetworkDataFactory in this package implements Factory of exactly this type, so it can be
   * passed as this provider.
   */
  private final Provider<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider;

  public CoroutineDataFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<SmsCodeSendingRequest.ResultTransformer> resultTransformerProvider,
      Provider<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider) {

    this.coroutineProvider = coroutineProvider;
    this.networkProvider = networkProvider;
    this.reporterProvider = reporterProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static CoroutineDataFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<OkHttpRequestUseCase> networkProvider, Provider<ResultReporter> reporterProvider,
      Provider<SmsCodeSendingRequest.ResultTransformer> resultTransformerProvider,
      Provider<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider) {
    return new CoroutineDataFactory(coroutineProvider, networkProvider, reporterProvider, resultTransformerProvider, requestFactoryProvider);
  }

  public static SmsCodeSendingRequest newInstance(CoroutineDispatchers coroutine,
      OkHttpRequestUseCase network, ResultReporter reporter,
      SmsCodeSendingRequest.ResultTransformer resultTransformer,
      SmsCodeSendingRequest.RequestFactory requestFactory) {
    return new SmsCodeSendingRequest(coroutine, network, reporter, resultTransformer, requestFactory);
  }

  @Override
  public SmsCodeSendingRequest get() {
    // Every call asks all five providers in parameter order and returns a new
    // SmsCodeSendingRequest. Whether parts are shared between requests depends only on how the
    // providers themselves are scoped.
    return newInstance(coroutineProvider.get(), networkProvider.get(), reporterProvider.get(), resultTransformerProvider.get(), requestFactoryProvider.get());
  }
}
