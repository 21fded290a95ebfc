/*
 * Produces an ExperimentsRequest.RequestFactory from a BaseUrlRequestFactory and the
 * CommonBackendQuery. ModelRequestFactory takes this type as the last constructor argument of
 * ExperimentsRequest. get() reads both providers and delegates to newInstance.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataRequestFactory implements Factory<ExperimentsRequest.RequestFactory> {
  /**
   * BaseUrlRequestFactory is the type BackendClientFactory builds from a UrlProvider; this field
   * supplies that object.
   */
  private final Provider<BaseUrlRequestFactory> clientProvider;

  private final Provider<CommonBackendQuery> configProvider;

  public DataRequestFactory(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static DataRequestFactory create(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    return new DataRequestFactory(clientProvider, configProvider);
  }

  public static ExperimentsRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new ExperimentsRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public ExperimentsRequest.RequestFactory get() {
    // Returns a new RequestFactory on each call; the result is not cached.
    final ExperimentsRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
