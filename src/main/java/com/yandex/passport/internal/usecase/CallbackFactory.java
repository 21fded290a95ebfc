/*
 * Dagger factory that builds an AuthQrUseCase.Config on each get() from coroutine dispatchers and
 * an AuthQrUseCase, the type TokenHelperUseCaseFactory produces.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

public final class CallbackFactory implements dagger.internal.Factory<AuthQrUseCase.Config> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<AuthQrUseCase> useCase;

  public CallbackFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<AuthQrUseCase> useCase) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.useCase = useCase;
  }

  public static CallbackFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<AuthQrUseCase> useCase) {
    return new CallbackFactory(coroutineDispatchers, useCase);
  }

  /**
   * Static entry for building a Config from values already at hand.
   */
  public static AuthQrUseCase.Config newInstance(CoroutineDispatchers coroutineDispatchers,
      AuthQrUseCase useCase) {
    return new AuthQrUseCase.Config(coroutineDispatchers, useCase);
  }

  @Override
  public AuthQrUseCase.Config get() {
    // Both providers are asked anew on every call, and the Config is constructed fresh each time
    // rather than shared.
    return newInstance(coroutineDispatchers.get(), useCase.get());
  }
}
