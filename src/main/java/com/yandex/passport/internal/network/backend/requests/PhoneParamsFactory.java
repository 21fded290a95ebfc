/*
 * Produces the request factory for RegisterPhonishRequest from a BaseUrlRequestFactory and a
 * CommonBackendQuery, both read from Providers at each get(). PhoneRequestFactory takes this type
 * as its request-factory input. Each call returns a new RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneParamsFactory implements Factory<RegisterPhonishRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final Provider<CommonBackendQuery> commonBackendQueryProvider;

    public PhoneParamsFactory(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public RegisterPhonishRequest.RequestFactory get() {
        // The base-URL Provider is read first. If it throws, the query Provider is never read and
        // nothing is returned.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    /**
     * Only stores the two Providers. Lookups are deferred to get().
     */
    public static PhoneParamsFactory create(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        return new PhoneParamsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Callable without an Provider when both values are already resolved.
     */
    public static RegisterPhonishRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new RegisterPhonishRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
