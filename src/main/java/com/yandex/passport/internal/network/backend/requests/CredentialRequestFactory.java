/*
 * Builds a GetCodeByCookieRequest.RequestFactory from a BaseUrlRequestFactory, the
 * CommonBackendQuery and a CredentialsResolver. DataRequestFactory, DelegateRequestFactory and the
 * other two-argument request-factory builders here take only the URL factory and the common query.
 * This one also needs credentials. get() reads all three providers and delegates to newInstance.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CredentialRequestFactory implements Factory<GetCodeByCookieRequest.RequestFactory> {
  private final Provider<BaseUrlRequestFactory> clientProvider;

  /**
   * Supplies a CommonBackendQuery, the same type ClientFactory constructs; which instance arrives
   * depends on the binding behind this provider.
   */
  private final Provider<CommonBackendQuery> configProvider;

  private final Provider<CredentialsResolver> credentialsProvider;

  public CredentialRequestFactory(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider, final Provider<CredentialsResolver> credentialsProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.credentialsProvider = credentialsProvider;
  }

  public static CredentialRequestFactory create(final Provider<BaseUrlRequestFactory> clientProvider,
      final Provider<CommonBackendQuery> configProvider, final Provider<CredentialsResolver> credentialsProvider) {
    return new CredentialRequestFactory(clientProvider, configProvider, credentialsProvider);
  }

  public static GetCodeByCookieRequest.RequestFactory newInstance(final BaseUrlRequestFactory clientProvider,
      final CommonBackendQuery configProvider, final CredentialsResolver credentialsProvider) {
    return new GetCodeByCookieRequest.RequestFactory(clientProvider, configProvider, credentialsProvider);
  }

  @Override
  public GetCodeByCookieRequest.RequestFactory get() {
    // All three providers are read on every call, and each call returns a new RequestFactory built
    // from what they yield at that moment.
    final GetCodeByCookieRequest.RequestFactory provided = newInstance(this.clientProvider.get(), this.configProvider.get(), this.credentialsProvider.get());
    return provided;
  }
}
