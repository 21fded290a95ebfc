package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Makes a PushUnsubscribeRequest.RequestFactory from the base-url factory and the common backend
 * query. Each get() produces a new object.
 */
public final class CredentialsParamsProviderFactory implements e_2<PushUnsubscribeRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final a_2<CommonBackendQuery> commonBackendQueryProvider;

    public CredentialsParamsProviderFactory(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public PushUnsubscribeRequest.RequestFactory get() {
        // The base-url source is read first and the query source second. A throw from the first
        // skips the second.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    /**
     * Pure wrapper around the constructor. Null inputs are accepted here and fail later in get().
     */
    public static CredentialsParamsProviderFactory create(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        return new CredentialsParamsProviderFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    public static PushUnsubscribeRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new PushUnsubscribeRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
