/*
 * Supplies a BaseUrlRequestFactory built around one UrlProvider, which get() reads when it is
 * called rather than when the factory is created.
 */
package com.yandex.passport.internal.network;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackendClientFactory implements Factory<BaseUrlRequestFactory> {
  /**
   * Typed as the UrlProvider interface, so whatever is bound to that type is used, not necessarily
   * UrlProviderImpl.
   */
  private final Provider<UrlProvider> sourceProvider;

  public BackendClientFactory(final Provider<UrlProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static BackendClientFactory create(final Provider<UrlProvider> sourceProvider) {
    return new BackendClientFactory(sourceProvider);
  }

  public static BaseUrlRequestFactory newInstance(final UrlProvider source) {
    return new BaseUrlRequestFactory(source);
  }

  @Override
  public BaseUrlRequestFactory get() {
    final BaseUrlRequestFactory provided = newInstance(this.sourceProvider.get());
    return provided;
  }
}
