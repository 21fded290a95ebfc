/*
 * Creates DeleteForeverWebCaseFactory objects for Dagger from four dependencies: a
 * GetAuthorizationUrlUseCase, a UrlProvider, a CommonBackendQuery and a UiLanguageProvider. The
 * constructor or create stores the providers. They are resolved only in get(), which passes the
 * resolved objects to newInstance in that same order.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import javax.inject.Provider;

/**
 * The product of this Dagger factory is another type, DeleteForeverWebCaseFactory.
 * DeleteChallengeViewModelFactory in this package takes a provider of that type as one of its
 * inputs.
 */
public final class DeleteChallengeHelperFactory implements dagger.internal.Factory<DeleteForeverWebCaseFactory> {
  private final Provider<GetAuthorizationUrlUseCase> useCaseProvider;
  private final Provider<com.yandex.passport.internal.network.UrlProvider> networkClientProvider;
  private final Provider<com.yandex.passport.internal.network.CommonBackendQuery> apiProvider;
  private final Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> localeProvider;

  public DeleteChallengeHelperFactory(Provider<GetAuthorizationUrlUseCase> useCaseProvider,
      Provider<com.yandex.passport.internal.network.UrlProvider> networkClientProvider,
      Provider<com.yandex.passport.internal.network.CommonBackendQuery> apiProvider,
      Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> localeProvider) {
    this.useCaseProvider = useCaseProvider;
    this.networkClientProvider = networkClientProvider;
    this.apiProvider = apiProvider;
    this.localeProvider = localeProvider;
  }

  public static DeleteChallengeHelperFactory create(
      Provider<GetAuthorizationUrlUseCase> useCaseProvider,
      Provider<com.yandex.passport.internal.network.UrlProvider> networkClientProvider,
      Provider<com.yandex.passport.internal.network.CommonBackendQuery> apiProvider,
      Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> localeProvider) {
    return new DeleteChallengeHelperFactory(useCaseProvider, networkClientProvider, apiProvider, localeProvider);
  }

  public static DeleteForeverWebCaseFactory newInstance(GetAuthorizationUrlUseCase useCase,
      com.yandex.passport.internal.network.UrlProvider networkClient,
      com.yandex.passport.internal.network.CommonBackendQuery api,
      com.yandex.passport.common.ui.lang.UiLanguageProvider locale) {
    // The order here must match the DeleteForeverWebCaseFactory constructor: use case, URL
    // provider, backend query, language provider.
    return new DeleteForeverWebCaseFactory(useCase, networkClient, api, locale);
  }

  @Override
  public DeleteForeverWebCaseFactory get() {
    // Each call resolves the four providers and builds a new product.
    return newInstance(useCaseProvider.get(), networkClientProvider.get(), apiProvider.get(), localeProvider.get());
  }
}
