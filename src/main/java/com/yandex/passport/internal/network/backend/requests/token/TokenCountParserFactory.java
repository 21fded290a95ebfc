/*
 * Dagger factory for GetMasterTokenByCookieRequest.TokenAuthResponseParser, which needs no
 * dependencies. getInstance shares one factory, while get and newInstance create a new parser on
 * each call.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import dagger.internal.Factory;

public final class TokenCountParserFactory implements Factory<GetMasterTokenByCookieRequest.TokenAuthResponseParser> {
    @Override
    public GetMasterTokenByCookieRequest.TokenAuthResponseParser get() {
        return newInstance();
    }

    public static TokenCountParserFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static GetMasterTokenByCookieRequest.TokenAuthResponseParser newInstance() {
        return new GetMasterTokenByCookieRequest.TokenAuthResponseParser();
    }

    /**
     * The JVM initializes the holder once, on the first getInstance call, so exactly one factory
     * instance exists.
     */
    private static final class SingletonHolder {
        private static final TokenCountParserFactory INSTANCE = new TokenCountParserFactory();
    }
}
