/*
 * Creates AuthRequest.AuthRequestParams from a BaseUrlRequestFactory and a CommonBackendQuery.
 * AuthRequestFactory3 receives these params through its options provider. Nothing is resolved in
 * the constructor; each get() call reads both providers and returns a fresh params object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthParamsProvider implements Factory<AuthRequest.AuthRequestParams> {
    private final Provider<BaseUrlRequestFactory> apiClient;
    private final Provider<CommonBackendQuery> apiConfig;

    public AuthParamsProvider(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        this.apiClient = apiClient;
        this.apiConfig = apiConfig;
    }

    @Override
    public AuthRequest.AuthRequestParams get() {
        // Resolution happens here rather than at construction, so a dependency graph can hold this
        // factory before the two inputs exist.
        return newInstance(apiClient.get(), apiConfig.get());
    }

    public static AuthParamsProvider create(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        return new AuthParamsProvider(apiClient, apiConfig);
    }

    /**
     * This is the single construction point shared by get() and direct callers.
     */
    public static AuthRequest.AuthRequestParams newInstance(BaseUrlRequestFactory apiClient, CommonBackendQuery apiConfig) {
        return new AuthRequest.AuthRequestParams(apiClient, apiConfig);
    }
}
