/*
 * Produces a PushSubscribeRequest.RequestFactory, the type BoundRequestFactory passes to
 * PushSubscribeRequest as its last argument. get() resolves the BaseUrlRequestFactory and
 * CommonBackendQuery providers and hands them to newInstance, so each call builds a new object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NestedBoundRequestFactory implements Factory<PushSubscribeRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> clientProvider;

  private final Provider<CommonBackendQuery> configProvider;

  public NestedBoundRequestFactory(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static NestedBoundRequestFactory create(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    return new NestedBoundRequestFactory(clientProvider, configProvider);
  }

  /**
   * Static entry point for callers that already hold both objects. The URL factory comes first and
   * the common query second, matching the constructor.
   */
  public static PushSubscribeRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new PushSubscribeRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public PushSubscribeRequest.RequestFactory get() {
    // Both providers are read here, not in create(), so dependencies are resolved only when a
    // RequestFactory is actually requested.
    final PushSubscribeRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
