/*
 * Produces a GetCodeByMasterTokenRequest.RequestFactory, the type ReportedRequestFactory hands to
 * GetCodeByMasterTokenRequest. It needs only a BaseUrlRequestFactory and a CommonBackendQuery.
 * get() resolves both and delegates to newInstance, so each call yields a new factory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScopedRequestFactory implements Factory<GetCodeByMasterTokenRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> clientProvider;

  private final Provider<CommonBackendQuery> configProvider;

  public ScopedRequestFactory(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static ScopedRequestFactory create(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider) {
    return new ScopedRequestFactory(clientProvider, configProvider);
  }

  /**
   * Static, so callers that already hold both objects can skip providers. The URL factory comes
   * first and the common query second, as the constructor expects.
   */
  public static GetCodeByMasterTokenRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new GetCodeByMasterTokenRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public GetCodeByMasterTokenRequest.RequestFactory get() {
    // The providers are read here at call time, not when create() stores them.
    final GetCodeByMasterTokenRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
