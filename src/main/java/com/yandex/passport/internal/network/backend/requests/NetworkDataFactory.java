/*
 * Builds SmsCodeSendingRequest.RequestFactory from a BaseUrlRequestFactory provider and a
 * CommonBackendQuery provider. The constructor and create() only hold the providers. get()
 * resolves both and calls newInstance, producing the type that CoroutineDataFactory takes for its
 * requestFactoryProvider.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkDataFactory implements Factory<SmsCodeSendingRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> networkProvider;

  private final Provider<CommonBackendQuery> clientProvider;

  public NetworkDataFactory(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkDataFactory create(Provider<BaseUrlRequestFactory> networkProvider,
      Provider<CommonBackendQuery> clientProvider) {
    return new NetworkDataFactory(networkProvider, clientProvider);
  }

  public static SmsCodeSendingRequest.RequestFactory newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new SmsCodeSendingRequest.RequestFactory(network, client);
  }

  @Override
  public SmsCodeSendingRequest.RequestFactory get() {
    // Each call resolves both providers again, in argument order, and returns a new
    // RequestFactory.
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
