/*
 * Supplies MagicLinkStatusRequest.RequestFactory objects to Dagger. Each get() pulls a
 * BaseUrlRequestFactory and a CommonBackendQuery from the stored providers and hands them to
 * newInstance, which builds a new RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CredentialsRequestFactory2 implements Factory<MagicLinkStatusRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> networkProvider;
    private final Provider<CommonBackendQuery> clientProvider;

    public CredentialsRequestFactory2(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider) {
        this.networkProvider = networkProvider;
        this.clientProvider = clientProvider;
    }

    public static CredentialsRequestFactory2 create(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider) {
        return new CredentialsRequestFactory2(networkProvider, clientProvider);
    }

    public static MagicLinkStatusRequest.RequestFactory newInstance(BaseUrlRequestFactory network, CommonBackendQuery client) {
        return new MagicLinkStatusRequest.RequestFactory(network, client);
    }

    @Override
    public MagicLinkStatusRequest.RequestFactory get() {
        // RetryRequestFactory takes a provider of this type as its last argument. Each
        // MagicLinkStatusRequest it creates consumes one RequestFactory obtained through this
        // get().
        return newInstance(networkProvider.get(), clientProvider.get());
    }
}
