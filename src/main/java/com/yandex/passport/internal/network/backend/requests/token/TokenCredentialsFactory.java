/*
 * Supplies GetMasterTokenByCookieRequest.TokenAuthParams objects to Dagger. Each get() pulls a
 * BaseUrlRequestFactory, a CommonBackendQuery and a CredentialsResolver from the stored providers
 * and passes them to newInstance, which constructs new params.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenCredentialsFactory implements Factory<GetMasterTokenByCookieRequest.TokenAuthParams> {
    private final Provider<BaseUrlRequestFactory> networkProvider;
    private final Provider<CommonBackendQuery> clientProvider;
    /**
     * This provider is asked last, on every get().
     */
    private final Provider<CredentialsResolver> credentialsResolver;

    public TokenCredentialsFactory(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider, Provider<CredentialsResolver> credentialsResolver) {
        this.networkProvider = networkProvider;
        this.clientProvider = clientProvider;
        this.credentialsResolver = credentialsResolver;
    }

    public static TokenCredentialsFactory create(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider, Provider<CredentialsResolver> credentialsResolver) {
        return new TokenCredentialsFactory(networkProvider, clientProvider, credentialsResolver);
    }

    /**
     * Static path for callers that already hold all three parts. The arguments go to the
     * TokenAuthParams constructor in the same order, and each call builds a separate object.
     */
    public static GetMasterTokenByCookieRequest.TokenAuthParams newInstance(BaseUrlRequestFactory network, CommonBackendQuery client, CredentialsResolver credentialsResolver) {
        return new GetMasterTokenByCookieRequest.TokenAuthParams(network, client, credentialsResolver);
    }

    @Override
    public GetMasterTokenByCookieRequest.TokenAuthParams get() {
        // Evaluated left to right. If the network or client provider throws, the credentials
        // resolver is never requested.
        return newInstance(networkProvider.get(), clientProvider.get(), credentialsResolver.get());
    }
}
