package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies an UpdateAvatarRequest.RequestFactory built from a BaseUrlRequestFactory and a
 * CommonBackendQuery. Each get() makes a new one.
 */
public final class CredentialsParamsFactory implements e_2<UpdateAvatarRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final a_2<CommonBackendQuery> commonBackendQueryProvider;

    public CredentialsParamsFactory(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public UpdateAvatarRequest.RequestFactory get() {
        // The base-url source is read before the query source, following Java's left-to-right
        // argument order.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    /**
     * Only wraps the constructor. No argument is checked.
     */
    public static CredentialsParamsFactory create(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        return new CredentialsParamsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    public static UpdateAvatarRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new UpdateAvatarRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
