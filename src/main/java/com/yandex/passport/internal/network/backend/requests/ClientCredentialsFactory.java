package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies a ValidatePhoneNumberRequest.RequestFactory, newly built from the two a_2 sources on
 * each get().
 */
public final class ClientCredentialsFactory implements e_2<ValidatePhoneNumberRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final a_2<CommonBackendQuery> commonBackendQueryProvider;

    public ClientCredentialsFactory(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    @Override
    public ValidatePhoneNumberRequest.RequestFactory get() {
        // The base-url source is read first. If it throws, the query source is not consulted.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get());
    }

    /**
     * Thin wrapper around the constructor, with no argument checks.
     */
    public static ClientCredentialsFactory create(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider) {
        return new ClientCredentialsFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
    }

    public static ValidatePhoneNumberRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new ValidatePhoneNumberRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
