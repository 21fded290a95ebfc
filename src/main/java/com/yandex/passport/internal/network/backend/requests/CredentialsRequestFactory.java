/*
 * Produces the request factory for GetDeviceCodeRequest. Unlike its two-input siblings, it needs a
 * CredentialsResolver alongside the BaseUrlRequestFactory and CommonBackendQuery.
 * CardRequestFactory takes this type as its request-factory input. Each get() reads all three
 * Providers once and returns a new RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CredentialsRequestFactory implements Factory<GetDeviceCodeRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final Provider<CommonBackendQuery> commonBackendQueryProvider;
    private final Provider<CredentialsResolver> credentialsProvider;

    /**
     * Stores the three Providers unchecked. A null one fails only when get() dereferences it.
     */
    public CredentialsRequestFactory(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider, Provider<CredentialsResolver> credentialsProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public GetDeviceCodeRequest.RequestFactory get() {
        // Providers are read in argument order: base URL, query, then credentials. If one throws,
        // the later ones are not read and nothing is returned.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get(), this.credentialsProvider.get());
    }

    /**
     * Static form of the constructor. It resolves nothing.
     */
    public static CredentialsRequestFactory create(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider, Provider<CredentialsResolver> credentialsProvider) {
        return new CredentialsRequestFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider, credentialsProvider);
    }

    /**
     * Builds from already resolved values. get() also routes here, so the credentials resolver
     * always reaches the RequestFactory in the same position.
     */
    public static GetDeviceCodeRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery, CredentialsResolver credentialsResolver) {
        return new GetDeviceCodeRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery, credentialsResolver);
    }
}
