/*
 * Dagger factory for GetMasterTokenByCodeRequest.ResponseTransformer, which needs no dependencies.
 * getInstance returns one shared factory, while get and newInstance create a new transformer on
 * every call.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import dagger.internal.Factory;

public final class TokenResponseParserFactory implements Factory<GetMasterTokenByCodeRequest.ResponseTransformer> {
    @Override
    public GetMasterTokenByCodeRequest.ResponseTransformer get() {
        return newInstance();
    }

    public static TokenResponseParserFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static GetMasterTokenByCodeRequest.ResponseTransformer newInstance() {
        return new GetMasterTokenByCodeRequest.ResponseTransformer();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so only one factory
     * instance is ever created.
     */
    private static final class SingletonHolder {
        private static final TokenResponseParserFactory INSTANCE = new TokenResponseParserFactory();
    }
}
