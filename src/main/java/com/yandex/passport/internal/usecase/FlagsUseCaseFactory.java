package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.CompositeFlagResolver;

/**
 * Produces AccountSortUseCase from dispatchers and the flag resolver, with a new instance per
 * get().
 */
public final class FlagsUseCaseFactory implements gc.e_2<AccountSortUseCase> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<CompositeFlagResolver> flags;

  public FlagsUseCaseFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<CompositeFlagResolver> flags) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.flags = flags;
  }

  public static FlagsUseCaseFactory create(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<CompositeFlagResolver> flags) {
    return new FlagsUseCaseFactory(coroutineDispatchers, flags);
  }

  /**
   * Argument order follows AccountSortUseCase's constructor.
   */
  public static AccountSortUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      CompositeFlagResolver flags) {
    return new AccountSortUseCase(coroutineDispatchers, flags);
  }

  @Override
  public AccountSortUseCase get() {
    return newInstance(coroutineDispatchers.get(), flags.get());
  }
}
