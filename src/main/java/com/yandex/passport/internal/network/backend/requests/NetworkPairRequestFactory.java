/*
 * Builds MasterTokenRequest.NetworkRequest2 from a BaseUrlRequestFactory provider and a
 * CommonBackendQuery provider. Providers are only stored at construction. get() resolves both and
 * passes them to newInstance, producing the type that CoroutineUseCaseRequestFactory takes for its
 * networkRequestProvider.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkPairRequestFactory implements Factory<MasterTokenRequest.NetworkRequest2> {
  private final Provider<BaseUrlRequestFactory> networkProvider;

  private final Provider<CommonBackendQuery> clientProvider;

  public NetworkPairRequestFactory(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkPairRequestFactory create(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {
    return new NetworkPairRequestFactory(networkProvider, clientProvider);
  }

  public static MasterTokenRequest.NetworkRequest2 newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new MasterTokenRequest.NetworkRequest2(network, client);
  }

  @Override
  public MasterTokenRequest.NetworkRequest2 get() {
    // Each call reads both providers, left to right, and returns a new NetworkRequest2; sharing
    // depends only on how the providers are scoped.
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
