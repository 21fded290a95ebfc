/*
 * Builds GetChildCodeByUidParentRequest.RequestFactory from a BaseUrlRequestFactory provider and a
 * CommonBackendQuery provider. Nothing is resolved until get(), which reads both and passes them
 * to newInstance. The type produced is the one ReporterRequestFactory2 expects for its
 * requestFactoryProvider.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkClientPairFactory implements Factory<GetChildCodeByUidParentRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> networkProvider;

  private final Provider<CommonBackendQuery> clientProvider;

  public NetworkClientPairFactory(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkClientPairFactory create(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {
    return new NetworkClientPairFactory(networkProvider, clientProvider);
  }

  public static GetChildCodeByUidParentRequest.RequestFactory newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new GetChildCodeByUidParentRequest.RequestFactory(network, client);
  }

  @Override
  public GetChildCodeByUidParentRequest.RequestFactory get() {
    // Evaluated left to right, so the BaseUrlRequestFactory provider runs before the
    // CommonBackendQuery one. Each call returns a new RequestFactory, with no caching here.
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
