/*
 * Supplies GetMasterTokenByTrackIdRequest.ResultTransformer through Dagger with no dependencies.
 * The holder class creates one shared factory on the first getInstance call, while each get builds
 * a new transformer.
 */
package com.yandex.passport.internal.network.backend.requests.token;

public final class TokenRequestDataFactory implements dagger.internal.Factory<GetMasterTokenByTrackIdRequest.ResultTransformer> {
    private static final class InstanceHolder {
        private static final TokenRequestDataFactory INSTANCE = new TokenRequestDataFactory();
    }

    public static TokenRequestDataFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByTrackIdRequest.ResultTransformer newInstance() {
        return new GetMasterTokenByTrackIdRequest.ResultTransformer();
    }

    @Override
    public GetMasterTokenByTrackIdRequest.ResultTransformer get() {
        return newInstance();
    }
}
