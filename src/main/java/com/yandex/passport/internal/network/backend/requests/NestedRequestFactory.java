package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Builds SuggestedLanguageRequest.RequestFactory, the request factory that
 * SuggestedLanguageRequest takes as its last argument.
 */
public final class NestedRequestFactory implements e_2<SuggestedLanguageRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> clientProvider;

  private final a_2<CommonBackendQuery> configProvider;

  public NestedRequestFactory(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static NestedRequestFactory create(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    return new NestedRequestFactory(clientProvider, configProvider);
  }

  public static SuggestedLanguageRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new SuggestedLanguageRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public SuggestedLanguageRequest.RequestFactory get() {
    // Returns a new object on every call, and clientProvider is asked before configProvider.
    final SuggestedLanguageRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
