/*
 * Dagger factory for GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser, which needs no
 * dependencies. getInstance returns one shared factory, while get and newInstance construct a new
 * parser every time.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import dagger.internal.Factory;

public final class TokenExchangeParserFactory implements Factory<GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser> {
    @Override
    public GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser get() {
        return newInstance();
    }

    public static TokenExchangeParserFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser newInstance() {
        return new GetMasterTokenByDeviceCodeRequest.TokenExchangeResponseParser();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the factory is
     * created lazily and only once.
     */
    private static final class SingletonHolder {
        private static final TokenExchangeParserFactory INSTANCE = new TokenExchangeParserFactory();
    }
}
