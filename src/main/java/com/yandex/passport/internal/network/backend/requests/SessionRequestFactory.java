/*
 * Produces a DisablePhonishRequest.RequestFactory from a BaseUrlRequestFactory and a
 * CommonBackendQuery. Both arrive as providers and are resolved only inside get(), which passes
 * them to newInstance and returns a new factory on every call.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionRequestFactory implements Factory<DisablePhonishRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> clientProvider;

  private final Provider<CommonBackendQuery> configProvider;

  public SessionRequestFactory(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static SessionRequestFactory create(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    return new SessionRequestFactory(clientProvider, configProvider);
  }

  /**
   * The parameters named as providers are already-resolved objects. The URL factory comes first
   * and the common query second, matching the constructor.
   */
  public static DisablePhonishRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new DisablePhonishRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public DisablePhonishRequest.RequestFactory get() {
    // Nothing is cached, so two calls return two distinct RequestFactory objects.
    final DisablePhonishRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
