/*
 * Builds SmsCodeVerificationRequest.RequestFactory from a BaseUrlRequestFactory and a
 * CommonBackendQuery. SessionRequestProvider takes the result through its params provider. The
 * constructor only stores providers, so both inputs are resolved per get() call, and every call
 * returns a separate RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionParamsFactory implements Factory<SmsCodeVerificationRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> apiClient;
    private final Provider<CommonBackendQuery> apiConfig;

    public SessionParamsFactory(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        this.apiClient = apiClient;
        this.apiConfig = apiConfig;
    }

    @Override
    public SmsCodeVerificationRequest.RequestFactory get() {
        // Inputs are pulled at call time, so this factory can be wired into the graph before its
        // dependencies are available.
        return newInstance(apiClient.get(), apiConfig.get());
    }

    public static SessionParamsFactory create(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        return new SessionParamsFactory(apiClient, apiConfig);
    }

    /**
     * Both get() and direct callers go through this method, keeping construction in one place.
     */
    public static SmsCodeVerificationRequest.RequestFactory newInstance(BaseUrlRequestFactory apiClient, CommonBackendQuery apiConfig) {
        return new SmsCodeVerificationRequest.RequestFactory(apiClient, apiConfig);
    }
}
