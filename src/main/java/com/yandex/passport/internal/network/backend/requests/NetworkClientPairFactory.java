package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies GetChildCodeByUidParentRequest.RequestFactory from a BaseUrlRequestFactory and a
 * CommonBackendQuery.
 */
public final class NetworkClientPairFactory implements e_2<GetChildCodeByUidParentRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> networkProvider;

  private final a_2<CommonBackendQuery> clientProvider;

  public NetworkClientPairFactory(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkClientPairFactory create(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {
    return new NetworkClientPairFactory(networkProvider, clientProvider);
  }

  public static GetChildCodeByUidParentRequest.RequestFactory newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new GetChildCodeByUidParentRequest.RequestFactory(network, client);
  }

  /**
   * Returns a new RequestFactory per call. The network provider is read before the client
   * provider.
   */
  @Override
  public GetChildCodeByUidParentRequest.RequestFactory get() {
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
