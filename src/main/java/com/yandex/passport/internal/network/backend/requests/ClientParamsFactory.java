package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies a GetBadgesSpecificationRequest.RequestFactory. Nothing is retained, so each get()
 * returns a distinct instance.
 */
public final class ClientParamsFactory implements e_2<GetBadgesSpecificationRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final a_2<CommonBackendQuery> commonBackendQueryProvider;

    public ClientParamsFactory(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public GetBadgesSpecificationRequest.RequestFactory get() {
        // Lookups happen base-url first, then query, following argument order.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    public static ClientParamsFactory create(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        return new ClientParamsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Usable without an instance of this class when both values are already at hand.
     */
    public static GetBadgesSpecificationRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetBadgesSpecificationRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
