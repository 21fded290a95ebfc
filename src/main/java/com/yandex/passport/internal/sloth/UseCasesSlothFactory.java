package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.AuthQrUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.GetUserMenuUrlUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCaseFactory;
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase;

/**
 * Builds SlothUrlProvider from a use case, a config, two nested retry-policy types and a loader
 * factory. Field names do not match what they hold, so rely on the declared type.
 */
public final class UseCasesSlothFactory implements gc.e_2<SlothUrlProvider> {
  private final id.a_2<GetAuthorizationUrlUseCase> startUseCaseProvider;

  private final id.a_2<AuthQrUseCase.Config> authUseCaseBuilderProvider;

  private final id.a_2<ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy> loginUseCaseBuilderProvider;

  private final id.a_2<LoadAccountsUseCaseFactory> smartLockUseCaseProvider;

  private final id.a_2<GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy> registerUseCaseBuilderProvider;

  public UseCasesSlothFactory(id.a_2<GetAuthorizationUrlUseCase> startUseCaseProvider,
      id.a_2<AuthQrUseCase.Config> authUseCaseBuilderProvider,
      id.a_2<ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy> loginUseCaseBuilderProvider,
      id.a_2<LoadAccountsUseCaseFactory> smartLockUseCaseProvider,
      id.a_2<GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy> registerUseCaseBuilderProvider) {
    this.startUseCaseProvider = startUseCaseProvider;
    this.authUseCaseBuilderProvider = authUseCaseBuilderProvider;
    this.loginUseCaseBuilderProvider = loginUseCaseBuilderProvider;
    this.smartLockUseCaseProvider = smartLockUseCaseProvider;
    this.registerUseCaseBuilderProvider = registerUseCaseBuilderProvider;
  }

  public static UseCasesSlothFactory create(
      id.a_2<GetAuthorizationUrlUseCase> startUseCaseProvider,
      id.a_2<AuthQrUseCase.Config> authUseCaseBuilderProvider,
      id.a_2<ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy> loginUseCaseBuilderProvider,
      id.a_2<LoadAccountsUseCaseFactory> smartLockUseCaseProvider,
      id.a_2<GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy> registerUseCaseBuilderProvider) {
    return new UseCasesSlothFactory(startUseCaseProvider, authUseCaseBuilderProvider, loginUseCaseBuilderProvider, smartLockUseCaseProvider, registerUseCaseBuilderProvider);
  }

  /**
   * Parameters are positional, but all five types differ, so a reordering is a compile error
   * rather than a silent mix-up. Callers not using providers can pass instances here directly.
   */
  public static SlothUrlProvider newInstance(GetAuthorizationUrlUseCase startUseCase,
      AuthQrUseCase.Config authUseCaseBuilder,
      ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy loginUseCaseBuilder,
      LoadAccountsUseCaseFactory smartLockUseCase,
      GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy registerUseCaseBuilder) {
    return new SlothUrlProvider(startUseCase, authUseCaseBuilder, loginUseCaseBuilder, smartLockUseCase, registerUseCaseBuilder);
  }

  @Override
  public SlothUrlProvider get() {
    // Providers are asked left to right. A failure in one stops the rest, and no SlothUrlProvider
    // is built.
    return newInstance(startUseCaseProvider.get(), authUseCaseBuilderProvider.get(), loginUseCaseBuilderProvider.get(), smartLockUseCaseProvider.get(), registerUseCaseBuilderProvider.get());
  }
}
