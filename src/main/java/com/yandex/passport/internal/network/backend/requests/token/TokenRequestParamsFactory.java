package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;

/**
 * Produces a fresh GetMasterTokenByTrackIdRequest.RequestFactory on every get(), reading all three
 * holders anew each time.
 */
public final class TokenRequestParamsFactory implements gc.e_2<GetMasterTokenByTrackIdRequest.RequestFactory> {
    private final id.a_2<BaseUrlRequestFactory> networkProvider;
    private final id.a_2<CommonBackendQuery> requestFactoryProvider;
    private final id.a_2<CredentialsResolver> credentialsProvider;

    public TokenRequestParamsFactory(id.a_2<BaseUrlRequestFactory> networkProvider, id.a_2<CommonBackendQuery> requestFactoryProvider, id.a_2<CredentialsResolver> credentialsProvider) {
        this.networkProvider = networkProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.credentialsProvider = credentialsProvider;
    }

    public static TokenRequestParamsFactory create(id.a_2<BaseUrlRequestFactory> networkProvider, id.a_2<CommonBackendQuery> requestFactoryProvider, id.a_2<CredentialsResolver> credentialsProvider) {
        return new TokenRequestParamsFactory(networkProvider, requestFactoryProvider, credentialsProvider);
    }

    /**
     * Both get() and callers holding the values directly build through here, so construction stays
     * in one place.
     */
    public static GetMasterTokenByTrackIdRequest.RequestFactory newInstance(BaseUrlRequestFactory networkProvider, CommonBackendQuery requestFactoryProvider, CredentialsResolver credentialsProvider) {
        return new GetMasterTokenByTrackIdRequest.RequestFactory(networkProvider, requestFactoryProvider, credentialsProvider);
    }

    @Override
    public GetMasterTokenByTrackIdRequest.RequestFactory get() {
        return newInstance(networkProvider.get(), requestFactoryProvider.get(), credentialsProvider.get());
    }
}
