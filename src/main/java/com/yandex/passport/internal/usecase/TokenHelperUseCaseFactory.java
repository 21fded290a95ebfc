package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.UrlRestorer;

/**
 * Produces AuthQrUseCase. CallbackFactory builds its Config on top of an AuthQrUseCase.
 */
public final class TokenHelperUseCaseFactory implements gc.e_2<AuthQrUseCase> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<UrlRestorer> networkClient;

  private final id.a_2<PersonProfileHelper> helper;

  private final id.a_2<MasterAccountTokenCleaner> tokens;

  public TokenHelperUseCaseFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<UrlRestorer> networkClient, id.a_2<PersonProfileHelper> helper,
      id.a_2<MasterAccountTokenCleaner> tokens) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.networkClient = networkClient;
    this.helper = helper;
    this.tokens = tokens;
  }

  public static TokenHelperUseCaseFactory create(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<UrlRestorer> networkClient, id.a_2<PersonProfileHelper> helper,
      id.a_2<MasterAccountTokenCleaner> tokens) {
    return new TokenHelperUseCaseFactory(coroutineDispatchers, networkClient, helper, tokens);
  }

  /**
   * The order is dispatchers, UrlRestorer, PersonProfileHelper, then MasterAccountTokenCleaner,
   * matching the AuthQrUseCase constructor.
   */
  public static AuthQrUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      UrlRestorer networkClient, PersonProfileHelper helper, MasterAccountTokenCleaner tokens) {
    return new AuthQrUseCase(coroutineDispatchers, networkClient, helper, tokens);
  }

  @Override
  public AuthQrUseCase get() {
    // A fresh AuthQrUseCase is made on each call; nothing is cached.
    return newInstance(coroutineDispatchers.get(), networkClient.get(), helper.get(), tokens.get());
  }
}
