/*
 * Dagger factory for AuthQrUseCase, built from coroutine dispatchers, a UrlRestorer, a
 * PersonProfileHelper and a MasterAccountTokenCleaner. As a Factory of AuthQrUseCase it is itself
 * a provider of the type CallbackFactory takes for its Config, so it can feed that factory. Each
 * get() resolves the four providers and returns a new instance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.UrlRestorer;

public final class TokenHelperUseCaseFactory implements dagger.internal.Factory<AuthQrUseCase> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<UrlRestorer> networkClient;

  private final javax.inject.Provider<PersonProfileHelper> helper;

  private final javax.inject.Provider<MasterAccountTokenCleaner> tokens;

  public TokenHelperUseCaseFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<UrlRestorer> networkClient, javax.inject.Provider<PersonProfileHelper> helper,
      javax.inject.Provider<MasterAccountTokenCleaner> tokens) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.networkClient = networkClient;
    this.helper = helper;
    this.tokens = tokens;
  }

  public static TokenHelperUseCaseFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<UrlRestorer> networkClient, javax.inject.Provider<PersonProfileHelper> helper,
      javax.inject.Provider<MasterAccountTokenCleaner> tokens) {
    return new TokenHelperUseCaseFactory(coroutineDispatchers, networkClient, helper, tokens);
  }

  /**
   * Builds directly from values; get() delegates here so construction lives in one place.
   */
  public static AuthQrUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      UrlRestorer networkClient, PersonProfileHelper helper, MasterAccountTokenCleaner tokens) {
    return new AuthQrUseCase(coroutineDispatchers, networkClient, helper, tokens);
  }

  @Override
  public AuthQrUseCase get() {
    // Arguments resolve in field order, dispatchers first and tokens last; if one provider fails,
    // no AuthQrUseCase is constructed.
    return newInstance(coroutineDispatchers.get(), networkClient.get(), helper.get(), tokens.get());
  }
}
