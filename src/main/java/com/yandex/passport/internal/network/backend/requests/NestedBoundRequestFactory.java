package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Builds PushSubscribeRequest.RequestFactory, the last argument of PushSubscribeRequest.
 */
public final class NestedBoundRequestFactory implements e_2<PushSubscribeRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> clientProvider;

  private final a_2<CommonBackendQuery> configProvider;

  public NestedBoundRequestFactory(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static NestedBoundRequestFactory create(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    return new NestedBoundRequestFactory(clientProvider, configProvider);
  }

  public static PushSubscribeRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new PushSubscribeRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public PushSubscribeRequest.RequestFactory get() {
    // Returns a new object on every call, and clientProvider is asked first.
    final PushSubscribeRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
