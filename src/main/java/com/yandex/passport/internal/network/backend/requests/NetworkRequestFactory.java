package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies GetChallengeRequest.RequestFactory from a BaseUrlRequestFactory and a
 * CommonBackendQuery.
 */
public final class NetworkRequestFactory implements e_2<GetChallengeRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> networkProvider;

  private final a_2<CommonBackendQuery> clientProvider;

  public NetworkRequestFactory(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkRequestFactory create(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {
    return new NetworkRequestFactory(networkProvider, clientProvider);
  }

  public static GetChallengeRequest.RequestFactory newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new GetChallengeRequest.RequestFactory(network, client);
  }

  /**
   * Returns a new instance per call. Both providers are read each time, network first.
   */
  @Override
  public GetChallengeRequest.RequestFactory get() {
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
