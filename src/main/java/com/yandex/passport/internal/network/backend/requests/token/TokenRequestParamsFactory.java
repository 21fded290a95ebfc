/*
 * Dagger factory for GetMasterTokenByTrackIdRequest.RequestFactory, built from a
 * BaseUrlRequestFactory, a CommonBackendQuery and a CredentialsResolver. create stores the three
 * providers without reading them. get reads each one once per call and passes the values to
 * newInstance, which constructs a fresh RequestFactory.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;

public final class TokenRequestParamsFactory implements dagger.internal.Factory<GetMasterTokenByTrackIdRequest.RequestFactory> {
    private final javax.inject.Provider<BaseUrlRequestFactory> networkProvider;
    private final javax.inject.Provider<CommonBackendQuery> requestFactoryProvider;
    private final javax.inject.Provider<CredentialsResolver> credentialsProvider;

    public TokenRequestParamsFactory(javax.inject.Provider<BaseUrlRequestFactory> networkProvider, javax.inject.Provider<CommonBackendQuery> requestFactoryProvider, javax.inject.Provider<CredentialsResolver> credentialsProvider) {
        this.networkProvider = networkProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.credentialsProvider = credentialsProvider;
    }

    public static TokenRequestParamsFactory create(javax.inject.Provider<BaseUrlRequestFactory> networkProvider, javax.inject.Provider<CommonBackendQuery> requestFactoryProvider, javax.inject.Provider<CredentialsResolver> credentialsProvider) {
        return new TokenRequestParamsFactory(networkProvider, requestFactoryProvider, credentialsProvider);
    }

    /**
     * Arguments go to the RequestFactory constructor in this exact order, so a change to that
     * constructor's parameter order must be mirrored here and in get.
     */
    public static GetMasterTokenByTrackIdRequest.RequestFactory newInstance(BaseUrlRequestFactory networkProvider, CommonBackendQuery requestFactoryProvider, CredentialsResolver credentialsProvider) {
        return new GetMasterTokenByTrackIdRequest.RequestFactory(networkProvider, requestFactoryProvider, credentialsProvider);
    }

    @Override
    public GetMasterTokenByTrackIdRequest.RequestFactory get() {
        // No result is kept between calls, so two get calls yield two distinct RequestFactory
        // objects.
        return newInstance(networkProvider.get(), requestFactoryProvider.get(), credentialsProvider.get());
    }
}
