/*
 * Builds GetUserInfoRequest.NetworkRequest2 from a BaseUrlRequestFactory provider and a
 * CommonBackendQuery provider. The constructor and create() only store the providers. get()
 * resolves both and passes them to newInstance, and the result matches the NetworkRequest2
 * provider that UseCaseRequestFactory takes.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkBRequestFactory implements Factory<GetUserInfoRequest.NetworkRequest2> {
  private final Provider<BaseUrlRequestFactory> networkProvider;

  private final Provider<CommonBackendQuery> clientProvider;

  public NetworkBRequestFactory(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkBRequestFactory create(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {
    return new NetworkBRequestFactory(networkProvider, clientProvider);
  }

  public static GetUserInfoRequest.NetworkRequest2 newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new GetUserInfoRequest.NetworkRequest2(network, client);
  }

  @Override
  public GetUserInfoRequest.NetworkRequest2 get() {
    // Both providers are read again on each call, first the BaseUrlRequestFactory and then the
    // CommonBackendQuery, and a new NetworkRequest2 is returned every time.
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
