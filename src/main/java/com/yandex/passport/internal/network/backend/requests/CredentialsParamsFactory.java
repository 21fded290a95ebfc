/*
 * Produces the request factory for UpdateAvatarRequest from a BaseUrlRequestFactory and a
 * CommonBackendQuery, read from Providers at each get(). AuthRequestFactory takes this type as its
 * RequestFactory input, and each call here returns a new object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CredentialsParamsFactory implements Factory<UpdateAvatarRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final Provider<CommonBackendQuery> commonBackendQueryProvider;

    public CredentialsParamsFactory(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public UpdateAvatarRequest.RequestFactory get() {
        // Reads the base-URL Provider, then the query Provider. If either throws, no
        // RequestFactory is built, and a throw from the first skips the second.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    /**
     * Only stores the Providers. Lookups wait until get().
     */
    public static CredentialsParamsFactory create(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        return new CredentialsParamsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Lets callers that hold resolved values skip the Provider layer. get() goes through the same
     * path.
     */
    public static UpdateAvatarRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new UpdateAvatarRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
