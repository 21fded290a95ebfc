package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies MasterTokenRequest.NetworkRequest2 from a BaseUrlRequestFactory and a
 * CommonBackendQuery.
 */
public final class NetworkPairRequestFactory implements e_2<MasterTokenRequest.NetworkRequest2> {
  private final a_2<BaseUrlRequestFactory> networkProvider;

  private final a_2<CommonBackendQuery> clientProvider;

  public NetworkPairRequestFactory(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkPairRequestFactory create(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {
    return new NetworkPairRequestFactory(networkProvider, clientProvider);
  }

  public static MasterTokenRequest.NetworkRequest2 newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new MasterTokenRequest.NetworkRequest2(network, client);
  }

  /**
   * Returns a fresh instance per call. Both providers are read each time, network first.
   */
  @Override
  public MasterTokenRequest.NetworkRequest2 get() {
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
