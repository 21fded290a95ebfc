package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.backend.requests.GetChallengeRequest;

/**
 * Produces GetChallengeUseCase. It depends on two other use cases, GetMasterAccountUseCase and
 * GetClientTokenUseCase, which are held like the rest.
 */
public final class TokenUseCaseFactory implements gc.e_2<GetChallengeUseCase> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<GetChallengeRequest> requests;

  private final id.a_2<UrlProvider> networkClient;

  private final id.a_2<GetMasterAccountUseCase> helper;

  private final id.a_2<GetClientTokenUseCase> storage;

  private final id.a_2<ApplicationDetailsProvider> commonSettings;

  public TokenUseCaseFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<GetChallengeRequest> requests, id.a_2<UrlProvider> networkClient,
      id.a_2<GetMasterAccountUseCase> helper, id.a_2<GetClientTokenUseCase> storage,
      id.a_2<ApplicationDetailsProvider> commonSettings) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.requests = requests;
    this.networkClient = networkClient;
    this.helper = helper;
    this.storage = storage;
    this.commonSettings = commonSettings;
  }

  /**
   * Stores the six fields; none of them is read until get().
   */
  public static TokenUseCaseFactory create(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<GetChallengeRequest> requests, id.a_2<UrlProvider> networkClient,
      id.a_2<GetMasterAccountUseCase> helper, id.a_2<GetClientTokenUseCase> storage,
      id.a_2<ApplicationDetailsProvider> commonSettings) {
    return new TokenUseCaseFactory(coroutineDispatchers, requests, networkClient, helper, storage, commonSettings);
  }

  /**
   * Each parameter has a distinct type, so a reorder that does not match the GetChallengeUseCase
   * constructor fails to compile.
   */
  public static GetChallengeUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      GetChallengeRequest requests, UrlProvider networkClient, GetMasterAccountUseCase helper,
      GetClientTokenUseCase storage, ApplicationDetailsProvider commonSettings) {
    return new GetChallengeUseCase(coroutineDispatchers, requests, networkClient, helper, storage, commonSettings);
  }

  @Override
  public GetChallengeUseCase get() {
    // Every call reads all six fields again.
    return newInstance(coroutineDispatchers.get(), requests.get(), networkClient.get(), helper.get(), storage.get(), commonSettings.get());
  }
}
