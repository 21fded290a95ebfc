/*
 * Produces the request factory for GetBadgesSpecificationRequest from a BaseUrlRequestFactory and
 * a CommonBackendQuery, both read from Providers at each get(). SessionRequestFactory2 takes this
 * type as its request-factory input, so each badges request it builds can carry its own
 * RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientParamsFactory implements Factory<GetBadgesSpecificationRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final Provider<CommonBackendQuery> commonBackendQueryProvider;

    public ClientParamsFactory(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public GetBadgesSpecificationRequest.RequestFactory get() {
        // The base-URL Provider is asked first. An exception from it leaves the query Provider
        // unread and returns nothing.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    /**
     * Static form of the constructor. It stores both Providers without reading them.
     */
    public static ClientParamsFactory create(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        return new ClientParamsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Builds straight from resolved values. get() calls this too, so there is one construction
     * path.
     */
    public static GetBadgesSpecificationRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetBadgesSpecificationRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
