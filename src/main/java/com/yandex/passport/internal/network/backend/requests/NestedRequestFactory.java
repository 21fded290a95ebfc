/*
 * Produces a SuggestedLanguageRequest.RequestFactory, the type ReportingRequestFactory passes to
 * SuggestedLanguageRequest. On each call, get() reads the BaseUrlRequestFactory and
 * CommonBackendQuery providers and builds a new factory through newInstance.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NestedRequestFactory implements Factory<SuggestedLanguageRequest.RequestFactory> {
  /**
   * These are the same two inputs the other two-argument RequestFactory builders here take. This
   * one supplies the BaseUrlRequestFactory, the type BackendClientFactory makes from a
   * UrlProvider.
   */
  private final Provider<BaseUrlRequestFactory> clientProvider;

  private final Provider<CommonBackendQuery> configProvider;

  public NestedRequestFactory(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static NestedRequestFactory create(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    return new NestedRequestFactory(clientProvider, configProvider);
  }

  public static SuggestedLanguageRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new SuggestedLanguageRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public SuggestedLanguageRequest.RequestFactory get() {
    // Each call yields a separate RequestFactory instance.
    final SuggestedLanguageRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
