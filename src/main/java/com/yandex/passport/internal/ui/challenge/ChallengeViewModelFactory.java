/*
 * Builds ChallengeHandler instances for Dagger from six injected dependencies. A factory instance
 * keeps one Provider per dependency. get() resolves all six and hands them to newInstance, which
 * calls the ChallengeHandler constructor with the arguments in a fixed order. create is the static
 * entry point that wraps the same six providers, and newInstance can also be called directly with
 * objects that are already resolved.
 */
package com.yandex.passport.internal.ui.challenge;

import com.yandex.passport.internal.report.reporters.AuthReporter;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.GetChallengeUseCase;

public final class ChallengeViewModelFactory implements dagger.internal.Factory<ChallengeHandler> {
  /**
   * Each field is read only in get(). The type parameter, not the field name, tells which
   * ChallengeHandler argument it feeds: networkClientProvider feeds the UrlProvider and
   * loginUseCaseProvider the GetAuthorizationUrlUseCase.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.network.UrlProvider> networkClientProvider;
  private final javax.inject.Provider<GetChallengeUseCase> challengeUseCaseProvider;
  private final javax.inject.Provider<GetAuthorizationUrlUseCase> loginUseCaseProvider;
  private final javax.inject.Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> localeProvider;
  private final javax.inject.Provider<com.yandex.passport.internal.features.FamilyChallengeFeature> featureFlagsProvider;
  private final javax.inject.Provider<AuthReporter> reporterProvider;

  /**
   * The constructor only stores the providers, so building the factory creates none of the
   * dependencies.
   */
  public ChallengeViewModelFactory(javax.inject.Provider<com.yandex.passport.internal.network.UrlProvider> networkClientProvider,
      javax.inject.Provider<GetChallengeUseCase> challengeUseCaseProvider,
      javax.inject.Provider<GetAuthorizationUrlUseCase> loginUseCaseProvider,
      javax.inject.Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> localeProvider,
      javax.inject.Provider<com.yandex.passport.internal.features.FamilyChallengeFeature> featureFlagsProvider,
      javax.inject.Provider<AuthReporter> reporterProvider) {
    this.networkClientProvider = networkClientProvider;
    this.challengeUseCaseProvider = challengeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.localeProvider = localeProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * The constructor and create take the same six providers in the same order, so both lists must
   * change together when a dependency is added.
   */
  public static ChallengeViewModelFactory create(
      javax.inject.Provider<com.yandex.passport.internal.network.UrlProvider> networkClientProvider,
      javax.inject.Provider<GetChallengeUseCase> challengeUseCaseProvider,
      javax.inject.Provider<GetAuthorizationUrlUseCase> loginUseCaseProvider,
      javax.inject.Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> localeProvider,
      javax.inject.Provider<com.yandex.passport.internal.features.FamilyChallengeFeature> featureFlagsProvider,
      javax.inject.Provider<AuthReporter> reporterProvider) {
    return new ChallengeViewModelFactory(networkClientProvider, challengeUseCaseProvider, loginUseCaseProvider, localeProvider, featureFlagsProvider, reporterProvider);
  }

  public static ChallengeHandler newInstance(
      com.yandex.passport.internal.network.UrlProvider networkClient,
      GetChallengeUseCase challengeUseCase, GetAuthorizationUrlUseCase loginUseCase,
      com.yandex.passport.common.ui.lang.UiLanguageProvider locale,
      com.yandex.passport.internal.features.FamilyChallengeFeature featureFlags,
      AuthReporter reporter) {
    // Arguments are passed in the order UrlProvider, GetChallengeUseCase,
    // GetAuthorizationUrlUseCase, UiLanguageProvider, FamilyChallengeFeature, AuthReporter, which
    // must match the ChallengeHandler constructor.
    return new ChallengeHandler(networkClient, challengeUseCase, loginUseCase, locale, featureFlags, reporter);
  }

  @Override
  public ChallengeHandler get() {
    // Each call resolves every provider again and returns a new ChallengeHandler. Java evaluates
    // the arguments left to right, so if one provider throws, the providers after it are never
    // called.
    return newInstance(networkClientProvider.get(), challengeUseCaseProvider.get(), loginUseCaseProvider.get(), localeProvider.get(), featureFlagsProvider.get(), reporterProvider.get());
  }
}
