/*
 * Builds a SlothUrlProvider for Dagger from five inputs: the authorization URL use case, the QR
 * auth config, the auth-code retry policy, the account-loading factory and the user-menu URL retry
 * policy. Each input comes from its own provider held in a final field. get() reads them in that
 * fixed order and passes them to newInstance(), which constructs a new SlothUrlProvider. The
 * constructor, create(), newInstance() and get() share this positional order, so any change must
 * be made to all four.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.AuthQrUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.GetUserMenuUrlUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCaseFactory;
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase;

public final class UseCasesSlothFactory implements dagger.internal.Factory<SlothUrlProvider> {
  private final javax.inject.Provider<GetAuthorizationUrlUseCase> startUseCaseProvider;

  /**
   * Holds the provider of AuthQrUseCase.Config; the declared type, not the field name, decides
   * what is injected here.
   */
  private final javax.inject.Provider<AuthQrUseCase.Config> authUseCaseBuilderProvider;

  /**
   * Provider of the retry policy nested in ShowAuthCodeUseCase, passed third to SlothUrlProvider.
   */
  private final javax.inject.Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy> loginUseCaseBuilderProvider;

  /**
   * Provider of the LoadAccountsUseCaseFactory, passed fourth to SlothUrlProvider.
   */
  private final javax.inject.Provider<LoadAccountsUseCaseFactory> smartLockUseCaseProvider;

  /**
   * Provider of the retry policy nested in GetUserMenuUrlUseCase, passed last.
   */
  private final javax.inject.Provider<GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy> registerUseCaseBuilderProvider;

  public UseCasesSlothFactory(javax.inject.Provider<GetAuthorizationUrlUseCase> startUseCaseProvider,
      javax.inject.Provider<AuthQrUseCase.Config> authUseCaseBuilderProvider,
      javax.inject.Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy> loginUseCaseBuilderProvider,
      javax.inject.Provider<LoadAccountsUseCaseFactory> smartLockUseCaseProvider,
      javax.inject.Provider<GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy> registerUseCaseBuilderProvider) {
    this.startUseCaseProvider = startUseCaseProvider;
    this.authUseCaseBuilderProvider = authUseCaseBuilderProvider;
    this.loginUseCaseBuilderProvider = loginUseCaseBuilderProvider;
    this.smartLockUseCaseProvider = smartLockUseCaseProvider;
    this.registerUseCaseBuilderProvider = registerUseCaseBuilderProvider;
  }

  public static UseCasesSlothFactory create(
      javax.inject.Provider<GetAuthorizationUrlUseCase> startUseCaseProvider,
      javax.inject.Provider<AuthQrUseCase.Config> authUseCaseBuilderProvider,
      javax.inject.Provider<ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy> loginUseCaseBuilderProvider,
      javax.inject.Provider<LoadAccountsUseCaseFactory> smartLockUseCaseProvider,
      javax.inject.Provider<GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy> registerUseCaseBuilderProvider) {
    return new UseCasesSlothFactory(startUseCaseProvider, authUseCaseBuilderProvider, loginUseCaseBuilderProvider, smartLockUseCaseProvider, registerUseCaseBuilderProvider);
  }

  public static SlothUrlProvider newInstance(GetAuthorizationUrlUseCase startUseCase,
      AuthQrUseCase.Config authUseCaseBuilder,
      ShowAuthCodeUseCase.ShowAuthCodeRetryPolicy loginUseCaseBuilder,
      LoadAccountsUseCaseFactory smartLockUseCase,
      GetUserMenuUrlUseCase.UserMenuUrlRetryPolicy registerUseCaseBuilder) {
    return new SlothUrlProvider(startUseCase, authUseCaseBuilder, loginUseCaseBuilder, smartLockUseCase, registerUseCaseBuilder);
  }

  @Override
  public SlothUrlProvider get() {
    // Each call queries all five providers from left to right and returns a new SlothUrlProvider.
    return newInstance(startUseCaseProvider.get(), authUseCaseBuilderProvider.get(), loginUseCaseBuilderProvider.get(), smartLockUseCaseProvider.get(), registerUseCaseBuilderProvider.get());
  }
}
