/*
 * Creates GetMasterTokenByTrackIdRequest.RequestFactory objects from a BaseUrlRequestFactory and a
 * CommonBackendQuery. BackendRequestFactory feeds these into GetMasterTokenByTrackIdRequest. The
 * two providers are held as given, and each get() call resolves both and returns a new
 * RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestParamsFactory implements Factory<GetMasterTokenByTrackIdRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> apiClient;
    private final Provider<CommonBackendQuery> apiConfig;

    public RequestParamsFactory(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        this.apiClient = apiClient;
        this.apiConfig = apiConfig;
    }

    @Override
    public GetMasterTokenByTrackIdRequest.RequestFactory get() {
        // Nothing here is cached. Two get() calls produce two distinct RequestFactory objects,
        // even if the providers return shared inputs.
        return newInstance(apiClient.get(), apiConfig.get());
    }

    public static RequestParamsFactory create(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        return new RequestParamsFactory(apiClient, apiConfig);
    }

    /**
     * Shared construction path. Parameter order follows the RequestFactory constructor: URL
     * factory first, backend query second.
     */
    public static GetMasterTokenByTrackIdRequest.RequestFactory newInstance(BaseUrlRequestFactory apiClient, CommonBackendQuery apiConfig) {
        return new GetMasterTokenByTrackIdRequest.RequestFactory(apiClient, apiConfig);
    }
}
