package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import gc.e_2;
import id.a_2;

/**
 * Supplies a GetDeviceCodeRequest.RequestFactory. Unlike the other request-factory suppliers here,
 * it also needs a CredentialsResolver as its third input.
 */
public final class CredentialsRequestFactory implements e_2<GetDeviceCodeRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider;
    private final a_2<CommonBackendQuery> commonBackendQueryProvider;
    private final a_2<CredentialsResolver> credentialsProvider;

    public CredentialsRequestFactory(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider, a_2<CredentialsResolver> credentialsProvider) {
        this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public GetDeviceCodeRequest.RequestFactory get() {
        // Three lookups run left to right. The resolver is fetched last, so an earlier failure
        // means it is never read.
        return newInstance(this.baseUrlRequestFactoryProvider.get(), this.commonBackendQueryProvider.get(), this.credentialsProvider.get());
    }

    public static CredentialsRequestFactory create(a_2<BaseUrlRequestFactory> baseUrlRequestFactoryProvider, a_2<CommonBackendQuery> commonBackendQueryProvider, a_2<CredentialsResolver> credentialsProvider) {
        return new CredentialsRequestFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider, credentialsProvider);
    }

    /**
     * The resolver must stay the third argument to match the GetDeviceCodeRequest.RequestFactory
     * constructor.
     */
    public static GetDeviceCodeRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery, CredentialsResolver credentialsResolver) {
        return new GetDeviceCodeRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery, credentialsResolver);
    }
}
