/*
 * Supplies DeviceAuthorizationSubmitRequest.RequestFactory objects to Dagger. The constructor only
 * stores two providers. Each get() pulls a BaseUrlRequestFactory and a CommonBackendQuery from
 * them and passes both to newInstance.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiRequestFactory implements Factory<DeviceAuthorizationSubmitRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> networkProvider;
    private final Provider<CommonBackendQuery> clientProvider;

    public ApiRequestFactory(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider) {
        this.networkProvider = networkProvider;
        this.clientProvider = clientProvider;
    }

    public static ApiRequestFactory create(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider) {
        return new ApiRequestFactory(networkProvider, clientProvider);
    }

    /**
     * Static path for callers that already hold both dependencies. It bypasses the providers, and
     * each call builds a new RequestFactory, so two calls give two distinct objects.
     */
    public static DeviceAuthorizationSubmitRequest.RequestFactory newInstance(BaseUrlRequestFactory network, CommonBackendQuery client) {
        return new DeviceAuthorizationSubmitRequest.RequestFactory(network, client);
    }

    @Override
    public DeviceAuthorizationSubmitRequest.RequestFactory get() {
        // Nothing is cached, so every get() asks both providers again. Any sharing of the
        // dependencies depends on how those providers are scoped.
        return newInstance(networkProvider.get(), clientProvider.get());
    }
}
