/*
 * Supplies SocialRegistrationStartRequest.RequestFactory objects to Dagger. Each get() takes a
 * BaseUrlRequestFactory and a CommonBackendQuery from the stored providers and passes them to
 * newInstance, which constructs a new RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigRequestFactory implements Factory<SocialRegistrationStartRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> networkProvider;
    private final Provider<CommonBackendQuery> clientProvider;

    public ConfigRequestFactory(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider) {
        this.networkProvider = networkProvider;
        this.clientProvider = clientProvider;
    }

    public static ConfigRequestFactory create(Provider<BaseUrlRequestFactory> networkProvider, Provider<CommonBackendQuery> clientProvider) {
        return new ConfigRequestFactory(networkProvider, clientProvider);
    }

    public static SocialRegistrationStartRequest.RequestFactory newInstance(BaseUrlRequestFactory network, CommonBackendQuery client) {
        return new SocialRegistrationStartRequest.RequestFactory(network, client);
    }

    @Override
    public SocialRegistrationStartRequest.RequestFactory get() {
        // AuthRequestFactory4 takes a provider of this type as its last argument. Every
        // SocialRegistrationStartRequest it builds therefore triggers one call here, and with it
        // one fresh RequestFactory unless the provider is scoped.
        return newInstance(networkProvider.get(), clientProvider.get());
    }
}
