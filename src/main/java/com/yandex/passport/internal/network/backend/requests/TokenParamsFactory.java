/*
 * Builds GetClientTokenByMasterTokenRequest.RequestFactory from a BaseUrlRequestFactory and a
 * CommonBackendQuery. TokenRequestFactory2 takes these through its params provider. Both providers
 * are read only inside get(), and each call returns a distinct RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenParamsFactory implements Factory<GetClientTokenByMasterTokenRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> apiClient;
    private final Provider<CommonBackendQuery> apiConfig;

    public TokenParamsFactory(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        this.apiClient = apiClient;
        this.apiConfig = apiConfig;
    }

    @Override
    public GetClientTokenByMasterTokenRequest.RequestFactory get() {
        // Resolution is deferred to this call. Any sharing of the URL factory or backend query
        // comes from the providers, not from this class.
        return newInstance(apiClient.get(), apiConfig.get());
    }

    public static TokenParamsFactory create(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        return new TokenParamsFactory(apiClient, apiConfig);
    }

    /**
     * Used by get() and by direct callers alike. Parameter order matches the RequestFactory
     * constructor.
     */
    public static GetClientTokenByMasterTokenRequest.RequestFactory newInstance(BaseUrlRequestFactory apiClient, CommonBackendQuery apiConfig) {
        return new GetClientTokenByMasterTokenRequest.RequestFactory(apiClient, apiConfig);
    }
}
