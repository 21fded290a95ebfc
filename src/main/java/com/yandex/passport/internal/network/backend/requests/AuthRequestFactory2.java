package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies CheckLinkageRequest.RequestFactory. The constructor only stores the providers, so
 * nothing is resolved until get() runs.
 */
public final class AuthRequestFactory2 implements e_2<CheckLinkageRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> networkProvider;

  private final a_2<CommonBackendQuery> clientProvider;

  public AuthRequestFactory2(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static AuthRequestFactory2 create(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {
    return new AuthRequestFactory2(networkProvider, clientProvider);
  }

  public static CheckLinkageRequest.RequestFactory newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new CheckLinkageRequest.RequestFactory(network, client);
  }

  /**
   * Builds a new RequestFactory on every call. The network provider is read before the client
   * provider.
   */
  @Override
  public CheckLinkageRequest.RequestFactory get() {
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
