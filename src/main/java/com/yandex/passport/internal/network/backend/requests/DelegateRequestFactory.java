/*
 * Creates an AuthorizeByPasswordRequest.RequestFactory from a BaseUrlRequestFactory and a
 * CommonBackendQuery. MainRequestFactory consumes this type through the provider it names
 * headersProvider. get() resolves both providers and calls newInstance, so each injection receives
 * a new object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DelegateRequestFactory implements Factory<AuthorizeByPasswordRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> clientProvider;

  private final Provider<CommonBackendQuery> configProvider;

  public DelegateRequestFactory(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static DelegateRequestFactory create(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    return new DelegateRequestFactory(clientProvider, configProvider);
  }

  /**
   * Static, so callers that already hold both objects can skip providers. The URL factory comes
   * first and the common query second, as the constructor expects.
   */
  public static AuthorizeByPasswordRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider, final CommonBackendQuery configProvider) {
    return new AuthorizeByPasswordRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public AuthorizeByPasswordRequest.RequestFactory get() {
    final AuthorizeByPasswordRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
