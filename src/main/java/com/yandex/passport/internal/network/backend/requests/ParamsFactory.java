package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an AuthorizeByXTokenRequest.RequestFactory, rebuilt on every get() from the two held
 * Provider sources.
 */
public final class ParamsFactory implements Factory<AuthorizeByXTokenRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final Provider<CommonBackendQuery> commonBackendQueryProvider;

    public ParamsFactory(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public AuthorizeByXTokenRequest.RequestFactory get() {
        // If the first Provider throws, the CommonBackendQuery one is never read.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    public static ParamsFactory create(Provider<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, Provider<CommonBackendQuery> commonBackendQueryProvider) {
        return new ParamsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Builds directly from resolved values, bypassing the Provider layer.
     */
    public static AuthorizeByXTokenRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new AuthorizeByXTokenRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
