package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies CompleteStatusRequest.NetworkRequest2 from a BaseUrlRequestFactory and a
 * CommonBackendQuery.
 */
public final class NetworkPairProviderFactory implements e_2<CompleteStatusRequest.NetworkRequest2> {
  private final a_2<BaseUrlRequestFactory> networkProvider;

  private final a_2<CommonBackendQuery> clientProvider;

  public NetworkPairProviderFactory(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkPairProviderFactory create(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {
    return new NetworkPairProviderFactory(networkProvider, clientProvider);
  }

  public static CompleteStatusRequest.NetworkRequest2 newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new CompleteStatusRequest.NetworkRequest2(network, client);
  }

  /**
   * Returns a fresh instance per call. Both providers are read on each call, not at construction.
   */
  @Override
  public CompleteStatusRequest.NetworkRequest2 get() {
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
