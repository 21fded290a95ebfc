package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Builds DisablePhonishRequest.RequestFactory from the base URL request factory and the common
 * query values.
 */
public final class SessionRequestFactory implements e_2<DisablePhonishRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> clientProvider;

  private final a_2<CommonBackendQuery> configProvider;

  public SessionRequestFactory(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static SessionRequestFactory create(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    return new SessionRequestFactory(clientProvider, configProvider);
  }

  public static DisablePhonishRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new DisablePhonishRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public DisablePhonishRequest.RequestFactory get() {
    // Returns a new RequestFactory on every call, and clientProvider is asked before
    // configProvider.
    final DisablePhonishRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
