package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.ui.ErrorMapper;

/**
 * Produces StartAuthorizationUseCase. Unlike the other factories here, dispatchers come last in
 * every parameter list.
 */
public final class AccountUseCaseFactory implements gc.e_2<StartAuthorizationUseCase> {
  private final id.a_2<LoginController> accountsProvider;

  private final id.a_2<CompositeFlagResolver> flags;

  private final id.a_2<ErrorMapper> uiRouter;

  private final id.a_2<SuggestedLanguageUseCase> loginHelper;

  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  public AccountUseCaseFactory(id.a_2<LoginController> accountsProvider,
      id.a_2<CompositeFlagResolver> flags, id.a_2<ErrorMapper> uiRouter,
      id.a_2<SuggestedLanguageUseCase> loginHelper,
      id.a_2<CoroutineDispatchers> coroutineDispatchers) {
    this.accountsProvider = accountsProvider;
    this.flags = flags;
    this.uiRouter = uiRouter;
    this.loginHelper = loginHelper;
    this.coroutineDispatchers = coroutineDispatchers;
  }

  public static AccountUseCaseFactory create(id.a_2<LoginController> accountsProvider,
      id.a_2<CompositeFlagResolver> flags, id.a_2<ErrorMapper> uiRouter,
      id.a_2<SuggestedLanguageUseCase> loginHelper,
      id.a_2<CoroutineDispatchers> coroutineDispatchers) {
    return new AccountUseCaseFactory(accountsProvider, flags, uiRouter, loginHelper, coroutineDispatchers);
  }

  /**
   * Keep this order, LoginController first and dispatchers last, in step with the
   * StartAuthorizationUseCase constructor.
   */
  public static StartAuthorizationUseCase newInstance(LoginController accountsProvider,
      CompositeFlagResolver flags, ErrorMapper uiRouter, SuggestedLanguageUseCase loginHelper,
      CoroutineDispatchers coroutineDispatchers) {
    return new StartAuthorizationUseCase(accountsProvider, flags, uiRouter, loginHelper, coroutineDispatchers);
  }

  @Override
  public StartAuthorizationUseCase get() {
    // All five fields are read on each call, so every call gives a new instance.
    return newInstance(accountsProvider.get(), flags.get(), uiRouter.get(), loginHelper.get(), coroutineDispatchers.get());
  }
}
