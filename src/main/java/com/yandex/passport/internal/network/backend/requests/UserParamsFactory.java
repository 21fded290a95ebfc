/*
 * Creates LoginValidationRequest.RequestFactory from a BaseUrlRequestFactory and a
 * CommonBackendQuery. UserRequestFactory consumes this through its params provider. The
 * constructor stores providers only, so each get() resolves both and returns a fresh
 * RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserParamsFactory implements Factory<LoginValidationRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> apiClient;
    private final Provider<CommonBackendQuery> apiConfig;

    public UserParamsFactory(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        this.apiClient = apiClient;
        this.apiConfig = apiConfig;
    }

    @Override
    public LoginValidationRequest.RequestFactory get() {
        // Both providers are read at call time, so this factory can be registered before its
        // inputs exist.
        return newInstance(apiClient.get(), apiConfig.get());
    }

    public static UserParamsFactory create(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        return new UserParamsFactory(apiClient, apiConfig);
    }

    /**
     * Shared construction path, with arguments in RequestFactory constructor order.
     */
    public static LoginValidationRequest.RequestFactory newInstance(BaseUrlRequestFactory apiClient, CommonBackendQuery apiConfig) {
        return new LoginValidationRequest.RequestFactory(apiClient, apiConfig);
    }
}
