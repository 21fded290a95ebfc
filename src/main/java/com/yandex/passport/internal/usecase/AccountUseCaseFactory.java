/*
 * Dagger factory for StartAuthorizationUseCase. It keeps providers for a LoginController, a
 * CompositeFlagResolver, an ErrorMapper, a SuggestedLanguageUseCase and coroutine dispatchers, and
 * each get() resolves all five and builds a new use case from them. Field names such as uiRouter
 * and loginHelper do not follow the types they hold, so go by the types when wiring.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.ui.ErrorMapper;

public final class AccountUseCaseFactory implements dagger.internal.Factory<StartAuthorizationUseCase> {
  private final javax.inject.Provider<LoginController> accountsProvider;

  private final javax.inject.Provider<CompositeFlagResolver> flags;

  private final javax.inject.Provider<ErrorMapper> uiRouter;

  private final javax.inject.Provider<SuggestedLanguageUseCase> loginHelper;

  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  /**
   * The constructor and create() take providers in the same order in which newInstance takes
   * values, and get() keeps that order.
   */
  public AccountUseCaseFactory(javax.inject.Provider<LoginController> accountsProvider,
      javax.inject.Provider<CompositeFlagResolver> flags, javax.inject.Provider<ErrorMapper> uiRouter,
      javax.inject.Provider<SuggestedLanguageUseCase> loginHelper,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers) {
    this.accountsProvider = accountsProvider;
    this.flags = flags;
    this.uiRouter = uiRouter;
    this.loginHelper = loginHelper;
    this.coroutineDispatchers = coroutineDispatchers;
  }

  public static AccountUseCaseFactory create(javax.inject.Provider<LoginController> accountsProvider,
      javax.inject.Provider<CompositeFlagResolver> flags, javax.inject.Provider<ErrorMapper> uiRouter,
      javax.inject.Provider<SuggestedLanguageUseCase> loginHelper,
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers) {
    return new AccountUseCaseFactory(accountsProvider, flags, uiRouter, loginHelper, coroutineDispatchers);
  }

  public static StartAuthorizationUseCase newInstance(LoginController accountsProvider,
      CompositeFlagResolver flags, ErrorMapper uiRouter, SuggestedLanguageUseCase loginHelper,
      CoroutineDispatchers coroutineDispatchers) {
    return new StartAuthorizationUseCase(accountsProvider, flags, uiRouter, loginHelper, coroutineDispatchers);
  }

  @Override
  public StartAuthorizationUseCase get() {
    // The five providers are queried left to right in one call; no value is kept for the next
    // get().
    return newInstance(accountsProvider.get(), flags.get(), uiRouter.get(), loginHelper.get(), coroutineDispatchers.get());
  }
}
