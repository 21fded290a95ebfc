package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Builds GetCodeByMasterTokenRequest.RequestFactory, which is passed as the last argument of
 * GetCodeByMasterTokenRequest.
 */
public final class ScopedRequestFactory implements e_2<GetCodeByMasterTokenRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> clientProvider;

  private final a_2<CommonBackendQuery> configProvider;

  public ScopedRequestFactory(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static ScopedRequestFactory create(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider) {
    return new ScopedRequestFactory(clientProvider, configProvider);
  }

  public static GetCodeByMasterTokenRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider) {
    return new GetCodeByMasterTokenRequest.RequestFactory(clientProvider, configProvider);
  }

  @Override
  public GetCodeByMasterTokenRequest.RequestFactory get() {
    // Returns a new RequestFactory on every call from freshly fetched values, URL request factory
    // first.
    final GetCodeByMasterTokenRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get());
    return provided;
  }
}
