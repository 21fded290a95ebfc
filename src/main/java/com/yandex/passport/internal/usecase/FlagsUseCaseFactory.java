/*
 * Dagger factory that builds a new AccountSortUseCase from coroutine dispatchers and a
 * CompositeFlagResolver each time get() is called.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.CompositeFlagResolver;

public final class FlagsUseCaseFactory implements dagger.internal.Factory<AccountSortUseCase> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<CompositeFlagResolver> flags;

  public FlagsUseCaseFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<CompositeFlagResolver> flags) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.flags = flags;
  }

  public static FlagsUseCaseFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<CompositeFlagResolver> flags) {
    return new FlagsUseCaseFactory(coroutineDispatchers, flags);
  }

  /**
   * Usable without providers when both values are already at hand; get() also goes through it.
   */
  public static AccountSortUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      CompositeFlagResolver flags) {
    return new AccountSortUseCase(coroutineDispatchers, flags);
  }

  @Override
  public AccountSortUseCase get() {
    // The resolver is taken from its provider at call time, so each built instance receives
    // whatever the provider returns then.
    return newInstance(coroutineDispatchers.get(), flags.get());
  }
}
