package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Builds AuthorizeByPasswordRequest.RequestFactory, which MainRequestFactory passes into
 * AuthorizeByPasswordRequest.
 */
public final class DelegateRequestFactory implements e_2<AuthorizeByPasswordRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> clientProvider;

  private final a_2<CommonBackendQuery> configProvider;

  public DelegateRequestFactory(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static DelegateRequestFactory create(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    return new DelegateRequestFactory(clientProvider, configProvider);
  }

  public static AuthorizeByPasswordRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider, final CommonBackendQuery configProvider) {
    return new AuthorizeByPasswordRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public AuthorizeByPasswordRequest.RequestFactory get() {
    // Each call returns a new RequestFactory built from freshly fetched values.
    final AuthorizeByPasswordRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
