/*
 * Supplies GetMasterTokenByDeviceCodeRequest.TokenExchangeParams objects to Dagger. Each get()
 * takes a BaseUrlRequestFactory, a CommonBackendQuery and a CredentialsResolver from the stored
 * providers, in that order, and hands them to newInstance, which builds new params.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenExchangeParamsFactory implements Factory<GetMasterTokenByDeviceCodeRequest.TokenExchangeParams> {
    private final Provider<BaseUrlRequestFactory> networkProvider;
    private final Provider<CommonBackendQuery> clientProvider;
    /**
     * This provider is asked last, on every get().
     */
    private final Provider<CredentialsResolver> credentialsResolver;

    public TokenExchangeParamsFactory(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider, Provider<CredentialsResolver> credentialsResolver) {
        this.networkProvider = networkProvider;
        this.clientProvider = clientProvider;
        this.credentialsResolver = credentialsResolver;
    }

    public static TokenExchangeParamsFactory create(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider, Provider<CredentialsResolver> credentialsResolver) {
        return new TokenExchangeParamsFactory(networkProvider, clientProvider, credentialsResolver);
    }

    /**
     * Static path for callers that already have the three parts. It skips the providers, and each
     * call yields a separate TokenExchangeParams.
     */
    public static GetMasterTokenByDeviceCodeRequest.TokenExchangeParams newInstance(BaseUrlRequestFactory network, CommonBackendQuery client, CredentialsResolver credentialsResolver) {
        return new GetMasterTokenByDeviceCodeRequest.TokenExchangeParams(network, client, credentialsResolver);
    }

    @Override
    public GetMasterTokenByDeviceCodeRequest.TokenExchangeParams get() {
        // TokenExchangeRequestFactory takes a provider of this type. Each device-code request it
        // builds triggers one call here, and with it one call to each of these three providers.
        return newInstance(networkProvider.get(), clientProvider.get(), credentialsResolver.get());
    }
}
