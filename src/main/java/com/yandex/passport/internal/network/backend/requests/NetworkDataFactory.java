package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies SmsCodeSendingRequest.RequestFactory from a BaseUrlRequestFactory and a
 * CommonBackendQuery.
 */
public final class NetworkDataFactory implements e_2<SmsCodeSendingRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> networkProvider;

  private final a_2<CommonBackendQuery> clientProvider;

  public NetworkDataFactory(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {

    this.networkProvider = networkProvider;
    this.clientProvider = clientProvider;
  }

  public static NetworkDataFactory create(a_2<BaseUrlRequestFactory> networkProvider,
      a_2<CommonBackendQuery> clientProvider) {
    return new NetworkDataFactory(networkProvider, clientProvider);
  }

  public static SmsCodeSendingRequest.RequestFactory newInstance(BaseUrlRequestFactory network,
      CommonBackendQuery client) {
    return new SmsCodeSendingRequest.RequestFactory(network, client);
  }

  /**
   * Returns a new RequestFactory per call. Both providers are read each time, network first.
   */
  @Override
  public SmsCodeSendingRequest.RequestFactory get() {
    return newInstance(networkProvider.get(), clientProvider.get());
  }
}
