/*
 * Dagger factory for GetMasterTokenByCodeRequest.ResultTransformer, which needs no dependencies.
 * getInstance returns one shared factory, while get and newInstance build a new transformer on
 * every call.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import dagger.internal.Factory;

public final class TokenErrorParserFactory implements Factory<GetMasterTokenByCodeRequest.ResultTransformer> {
    @Override
    public GetMasterTokenByCodeRequest.ResultTransformer get() {
        return newInstance();
    }

    public static TokenErrorParserFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static GetMasterTokenByCodeRequest.ResultTransformer newInstance() {
        return new GetMasterTokenByCodeRequest.ResultTransformer();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the single factory
     * is created lazily.
     */
    private static final class SingletonHolder {
        private static final TokenErrorParserFactory INSTANCE = new TokenErrorParserFactory();
    }
}
