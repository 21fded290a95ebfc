/*
 * Builds GetChallengeRequest.RequestFactory from a BaseUrlRequestFactory provider and a
 * CommonBackendQuery provider. The constructor and create() store the providers without resolving
 * them. get() reads both and calls newInstance, producing the type that CoroutineRequestFactory
 * takes for its requestFactoryProvider.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkRequestFactory implements Factory<GetChallengeRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> networkProvider;

  private final Provider<CommonBackendQuery> clientProvider;

  public NetworkRequestFactory(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkRequestFactory create(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {
    return new NetworkRequestFactory(networkProvider, clientProvider);
  }

  public static GetChallengeRequest.RequestFactory newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new GetChallengeRequest.RequestFactory(network, client);
  }

  @Override
  public GetChallengeRequest.RequestFactory get() {
    // Both providers are asked on every call, BaseUrlRequestFactory first, and a new
    // RequestFactory is returned each time.
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
