package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest;

/**
 * Produces SmsCodeSendingUseCase. Each get() yields a separate instance.
 */
public final class ProfileUseCaseFactory implements gc.e_2<SmsCodeSendingUseCase> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<SmsCodeSendingRequest> requests;

  private final id.a_2<ApplicationDetailsProvider> commonSettings;

  public ProfileUseCaseFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<SmsCodeSendingRequest> requests,
      id.a_2<ApplicationDetailsProvider> commonSettings) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.requests = requests;
    this.commonSettings = commonSettings;
  }

  public static ProfileUseCaseFactory create(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<SmsCodeSendingRequest> requests,
      id.a_2<ApplicationDetailsProvider> commonSettings) {
    return new ProfileUseCaseFactory(coroutineDispatchers, requests, commonSettings);
  }

  /**
   * The order is dispatchers, request, then application details, as the SmsCodeSendingUseCase
   * constructor expects.
   */
  public static SmsCodeSendingUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      SmsCodeSendingRequest requests, ApplicationDetailsProvider commonSettings) {
    return new SmsCodeSendingUseCase(coroutineDispatchers, requests, commonSettings);
  }

  @Override
  public SmsCodeSendingUseCase get() {
    // Reads all three fields on every call; nothing is kept between calls.
    return newInstance(coroutineDispatchers.get(), requests.get(), commonSettings.get());
  }
}
