/*
 * Dagger factory that builds an SmsCodeSendingUseCase from coroutine dispatchers, an
 * SmsCodeSendingRequest and an ApplicationDetailsProvider. Each get() fetches all three from their
 * providers and constructs a new use case through newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest;

public final class ProfileUseCaseFactory implements dagger.internal.Factory<SmsCodeSendingUseCase> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<SmsCodeSendingRequest> requests;

  private final javax.inject.Provider<ApplicationDetailsProvider> commonSettings;

  /**
   * Only stores the providers; commonSettings is the provider of the ApplicationDetailsProvider.
   */
  public ProfileUseCaseFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<SmsCodeSendingRequest> requests,
      javax.inject.Provider<ApplicationDetailsProvider> commonSettings) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.requests = requests;
    this.commonSettings = commonSettings;
  }

  public static ProfileUseCaseFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<SmsCodeSendingRequest> requests,
      javax.inject.Provider<ApplicationDetailsProvider> commonSettings) {
    return new ProfileUseCaseFactory(coroutineDispatchers, requests, commonSettings);
  }

  public static SmsCodeSendingUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      SmsCodeSendingRequest requests, ApplicationDetailsProvider commonSettings) {
    return new SmsCodeSendingUseCase(coroutineDispatchers, requests, commonSettings);
  }

  @Override
  public SmsCodeSendingUseCase get() {
    // Providers are queried left to right, requests before commonSettings; nothing is cached, so
    // two calls give two distinct use cases.
    return newInstance(coroutineDispatchers.get(), requests.get(), commonSettings.get());
  }
}
