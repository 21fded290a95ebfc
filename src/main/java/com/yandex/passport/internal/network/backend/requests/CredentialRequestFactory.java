package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Builds GetCodeByCookieRequest.RequestFactory. Besides the URL request factory and the common
 * query, it also needs a CredentialsResolver.
 */
public final class CredentialRequestFactory implements e_2<GetCodeByCookieRequest.RequestFactory> {
  private final a_2<BaseUrlRequestFactory> clientProvider;

  private final a_2<CommonBackendQuery> configProvider;

  private final a_2<CredentialsResolver> credentialsProvider;

  public CredentialRequestFactory(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider, final a_2<CredentialsResolver> credentialsProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public static CredentialRequestFactory create(final a_2<BaseUrlRequestFactory> clientProvider,
      final a_2<CommonBackendQuery> configProvider, final a_2<CredentialsResolver> credentialsProvider) {
    return new CredentialRequestFactory(clientProvider, configProvider, credentialsProvider);
  }

  /**
   * Argument order matches the GetCodeByCookieRequest.RequestFactory constructor: client, common
   * query, then credentials.
   */
  public static GetCodeByCookieRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider, final CredentialsResolver credentialsProvider) {
    return new GetCodeByCookieRequest.RequestFactory(clientProvider, configProvider, credentialsProvider);
  }

  @Override
  public GetCodeByCookieRequest.RequestFactory get() {
    // Each call fetches all three values again and returns a new object.
    final GetCodeByCookieRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get(), this.credentialsProvider.get());
    return provided;
  }
}
