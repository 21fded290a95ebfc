package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

/**
 * Produces AuthQrUseCase.Config, wrapping a freshly obtained AuthQrUseCase with dispatchers on
 * every get().
 */
public final class CallbackFactory implements gc.e_2<AuthQrUseCase.Config> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<AuthQrUseCase> useCase;

  public CallbackFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<AuthQrUseCase> useCase) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.useCase = useCase;
  }

  public static CallbackFactory create(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<AuthQrUseCase> useCase) {
    return new CallbackFactory(coroutineDispatchers, useCase);
  }

  public static AuthQrUseCase.Config newInstance(CoroutineDispatchers coroutineDispatchers,
      AuthQrUseCase useCase) {
    // Order follows the Config constructor: dispatchers first, then the use case.
    return new AuthQrUseCase.Config(coroutineDispatchers, useCase);
  }

  @Override
  public AuthQrUseCase.Config get() {
    return newInstance(coroutineDispatchers.get(), useCase.get());
  }
}
