/*
 * Supplies GetMasterTokenByCodeRequest.RequestFactory objects to Dagger. Each get() pulls a
 * BaseUrlRequestFactory and a CommonBackendQuery from the stored providers and passes them to
 * newInstance, which builds a new RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenParamsFactory implements Factory<GetMasterTokenByCodeRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> networkProvider;
    private final Provider<CommonBackendQuery> clientProvider;

    public TokenParamsFactory(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider) {
        this.networkProvider = networkProvider;
        this.clientProvider = clientProvider;
    }

    public static TokenParamsFactory create(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider) {
        return new TokenParamsFactory(networkProvider, clientProvider);
    }

    public static GetMasterTokenByCodeRequest.RequestFactory newInstance(BaseUrlRequestFactory network, CommonBackendQuery client) {
        return new GetMasterTokenByCodeRequest.RequestFactory(network, client);
    }

    @Override
    public GetMasterTokenByCodeRequest.RequestFactory get() {
        // TokenRequestFactory takes a provider of this type as its last argument. Each
        // GetMasterTokenByCodeRequest it builds uses one RequestFactory obtained through this
        // call.
        return newInstance(networkProvider.get(), clientProvider.get());
    }
}
