/*
 * Builds GetChildrenInfoRequest.SessionRequestOptions from a BaseUrlRequestFactory and a
 * CommonBackendQuery for Dagger injection. SessionRequestFactory3 takes this type as its options
 * dependency. The providers are held unresolved until get(), and each get() call yields a new
 * options object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthParamsFactory implements Factory<GetChildrenInfoRequest.SessionRequestOptions> {
    private final Provider<BaseUrlRequestFactory> apiClient;
    private final Provider<CommonBackendQuery> apiConfig;

    public AuthParamsFactory(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        this.apiClient = apiClient;
        this.apiConfig = apiConfig;
    }

    @Override
    public GetChildrenInfoRequest.SessionRequestOptions get() {
        // Both providers are read at call time, in the same order as the constructor parameters of
        // SessionRequestOptions.
        return newInstance(apiClient.get(), apiConfig.get());
    }

    public static AuthParamsFactory create(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        return new AuthParamsFactory(apiClient, apiConfig);
    }

    /**
     * Offers a provider-free way to build the options, and get() uses it as well.
     */
    public static GetChildrenInfoRequest.SessionRequestOptions newInstance(BaseUrlRequestFactory apiClient, CommonBackendQuery apiConfig) {
        return new GetChildrenInfoRequest.SessionRequestOptions(apiClient, apiConfig);
    }
}
