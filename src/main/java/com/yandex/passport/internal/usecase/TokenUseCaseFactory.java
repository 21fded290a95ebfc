/*
 * Dagger factory for GetChallengeUseCase. It combines coroutine dispatchers, a
 * GetChallengeRequest, a UrlProvider, two other use cases, GetMasterAccountUseCase and
 * GetClientTokenUseCase, and an ApplicationDetailsProvider. The constructor stores six providers,
 * and each get() asks every one for a value and builds a new use case from them through
 * newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.backend.requests.GetChallengeRequest;

public final class TokenUseCaseFactory implements dagger.internal.Factory<GetChallengeUseCase> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<GetChallengeRequest> requests;

  private final javax.inject.Provider<UrlProvider> networkClient;

  private final javax.inject.Provider<GetMasterAccountUseCase> helper;

  private final javax.inject.Provider<GetClientTokenUseCase> storage;

  private final javax.inject.Provider<ApplicationDetailsProvider> commonSettings;

  /**
   * The fields networkClient, helper, storage and commonSettings hold the UrlProvider,
   * GetMasterAccountUseCase, GetClientTokenUseCase and ApplicationDetailsProvider providers in
   * that order; this parameter order is the one used everywhere else in the class.
   */
  public TokenUseCaseFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<GetChallengeRequest> requests, javax.inject.Provider<UrlProvider> networkClient,
      javax.inject.Provider<GetMasterAccountUseCase> helper, javax.inject.Provider<GetClientTokenUseCase> storage,
      javax.inject.Provider<ApplicationDetailsProvider> commonSettings) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.requests = requests;
    this.networkClient = networkClient;
    this.helper = helper;
    this.storage = storage;
    this.commonSettings = commonSettings;
  }

  public static TokenUseCaseFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<GetChallengeRequest> requests, javax.inject.Provider<UrlProvider> networkClient,
      javax.inject.Provider<GetMasterAccountUseCase> helper, javax.inject.Provider<GetClientTokenUseCase> storage,
      javax.inject.Provider<ApplicationDetailsProvider> commonSettings) {
    return new TokenUseCaseFactory(coroutineDispatchers, requests, networkClient, helper, storage, commonSettings);
  }

  public static GetChallengeUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      GetChallengeRequest requests, UrlProvider networkClient, GetMasterAccountUseCase helper,
      GetClientTokenUseCase storage, ApplicationDetailsProvider commonSettings) {
    return new GetChallengeUseCase(coroutineDispatchers, requests, networkClient, helper, storage, commonSettings);
  }

  @Override
  public GetChallengeUseCase get() {
    // The six provider calls run left to right before the constructor; the nested use cases are
    // obtained from their own providers at that moment, so a failure in any of them aborts this
    // build.
    return newInstance(coroutineDispatchers.get(), requests.get(), networkClient.get(), helper.get(), storage.get(), commonSettings.get());
  }
}
