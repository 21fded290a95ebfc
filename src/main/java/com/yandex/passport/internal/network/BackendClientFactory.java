package com.yandex.passport.internal.network;

import gc.e_2;
import id.a_2;

/**
 * Builds a BaseUrlRequestFactory over the UrlProvider held by sourceProvider.
 */
public final class BackendClientFactory implements e_2<BaseUrlRequestFactory> {
  private final a_2<UrlProvider> sourceProvider;

  public BackendClientFactory(final a_2<UrlProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static BackendClientFactory create(final a_2<UrlProvider> sourceProvider) {
    return new BackendClientFactory(sourceProvider);
  }

  public static BaseUrlRequestFactory newInstance(final UrlProvider source) {
    return new BaseUrlRequestFactory(source);
  }

  @Override
  public BaseUrlRequestFactory get() {
    // Each call fetches the source again and returns a new object.
    final BaseUrlRequestFactory provided = newInstance(this.sourceProvider.get());
    return provided;
  }
}
