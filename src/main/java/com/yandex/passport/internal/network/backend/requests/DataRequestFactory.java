package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Builds ExperimentsRequest.RequestFactory, the last argument of ExperimentsRequest.
 */
public final class DataRequestFactory implements e_2<ExperimentsRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> clientProvider;

  private final a_2<CommonBackendQuery> configProvider;

  public DataRequestFactory(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static DataRequestFactory create(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    return new DataRequestFactory(clientProvider, configProvider);
  }

  public static ExperimentsRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new ExperimentsRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public ExperimentsRequest.RequestFactory get() {
    // Returns a new object on every call, and the URL request factory is fetched before the common
    // query.
    final ExperimentsRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
