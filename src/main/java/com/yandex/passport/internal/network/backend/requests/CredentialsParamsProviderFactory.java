/*
 * Produces the request factory for PushUnsubscribeRequest from a BaseUrlRequestFactory and a
 * CommonBackendQuery, both read at each get(). LoginRequestFactory takes this type as its
 * RequestFactory input. Each get() returns a new RequestFactory object.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CredentialsParamsProviderFactory implements Factory<PushUnsubscribeRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final Provider<CommonBackendQuery> commonBackendQueryProvider;

    public CredentialsParamsProviderFactory(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public PushUnsubscribeRequest.RequestFactory get() {
        // The order is fixed by the argument list: base URL first, then the query. An exception
        // from the first Provider means the second is never read.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    /**
     * Static counterpart of the constructor. It stores the Providers and reads neither.
     */
    public static CredentialsParamsProviderFactory create(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        return new CredentialsParamsProviderFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Used by get() and by callers with resolved values, so both ways construct the RequestFactory
     * identically.
     */
    public static PushUnsubscribeRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new PushUnsubscribeRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
