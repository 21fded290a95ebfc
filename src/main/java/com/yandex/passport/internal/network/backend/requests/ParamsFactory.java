package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies an AuthorizeByXTokenRequest.RequestFactory, rebuilt on every get() from the two held
 * a_2 sources.
 */
public final class ParamsFactory implements e_2<AuthorizeByXTokenRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final a_2<CommonBackendQuery> commonBackendQueryProvider;

    public ParamsFactory(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public AuthorizeByXTokenRequest.RequestFactory get() {
        // If the first a_2 throws, the CommonBackendQuery one is never read.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    public static ParamsFactory create(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        return new ParamsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Builds directly from resolved values, bypassing the a_2 layer.
     */
    public static AuthorizeByXTokenRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new AuthorizeByXTokenRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
