package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies GetUserInfoRequest.NetworkRequest2 from a BaseUrlRequestFactory and a
 * CommonBackendQuery.
 */
public final class NetworkBRequestFactory implements e_2<GetUserInfoRequest.NetworkRequest2> {
  private final a_2<BaseUrlRequestFactory> networkProvider;

  private final a_2<CommonBackendQuery> clientProvider;

  public NetworkBRequestFactory(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkBRequestFactory create(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {
    return new NetworkBRequestFactory(networkProvider, clientProvider);
  }

  public static GetUserInfoRequest.NetworkRequest2 newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new GetUserInfoRequest.NetworkRequest2(network, client);
  }

  /**
   * Returns a new NetworkRequest2 per call. Both providers are read on each call, not captured at
   * construction.
   */
  @Override
  public GetUserInfoRequest.NetworkRequest2 get() {
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
