/*
 * Builds CompleteStatusRequest.NetworkRequest2 from a BaseUrlRequestFactory provider and a
 * CommonBackendQuery provider. The constructor and create() only keep the providers. get()
 * resolves both and calls newInstance, yielding the NetworkRequest2 type that
 * CoroutineUseCasePairFactory takes for its networkRequestProvider.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkPairProviderFactory implements Factory<CompleteStatusRequest.NetworkRequest2> {
  private final Provider<BaseUrlRequestFactory> networkProvider;

  private final Provider<CommonBackendQuery> clientProvider;

  public NetworkPairProviderFactory(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkPairProviderFactory create(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {
    return new NetworkPairProviderFactory(networkProvider, clientProvider);
  }

  public static CompleteStatusRequest.NetworkRequest2 newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new CompleteStatusRequest.NetworkRequest2(network, client);
  }

  @Override
  public CompleteStatusRequest.NetworkRequest2 get() {
    // Nothing is cached: both providers are read on every call, BaseUrlRequestFactory first, and a
    // new NetworkRequest2 is created each time.
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
