package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies a RegisterPhonishRequest.RequestFactory. Every get() builds a new one from the held
 * base-url and query sources.
 */
public final class PhoneParamsFactory implements e_2<RegisterPhonishRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final a_2<CommonBackendQuery> commonBackendQueryProvider;

    public PhoneParamsFactory(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public RegisterPhonishRequest.RequestFactory get() {
        // The base-url source is read first and the query source second. A throw from the first
        // skips the second.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    public static PhoneParamsFactory create(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        return new PhoneParamsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    /**
     * Callable without an a_2 when both values are already resolved.
     */
    public static RegisterPhonishRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new RegisterPhonishRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
