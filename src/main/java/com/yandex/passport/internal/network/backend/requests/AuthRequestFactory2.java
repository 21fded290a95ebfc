/*
 * Supplies CheckLinkageRequest.RequestFactory objects through Dagger's Factory interface. The
 * constructor and create() only store a BaseUrlRequestFactory provider and a CommonBackendQuery
 * provider, so nothing is resolved until get() runs. get() reads both providers and passes the
 * values to the static newInstance, which calls the two-argument RequestFactory constructor.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthRequestFactory2 implements Factory<CheckLinkageRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> networkProvider;

  private final Provider<CommonBackendQuery> clientProvider;

  public AuthRequestFactory2(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static AuthRequestFactory2 create(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {
    return new AuthRequestFactory2(networkProvider, clientProvider);
  }

  public static CheckLinkageRequest.RequestFactory newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new CheckLinkageRequest.RequestFactory(network, client);
  }

  @Override
  public CheckLinkageRequest.RequestFactory get() {
    // Java evaluates arguments left to right, so the BaseUrlRequestFactory provider is asked
    // first; every call builds a new RequestFactory, and nothing is cached here.
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
