/*
 * Dagger factory for GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser, which needs no
 * dependencies. getInstance returns one shared factory, while get and newInstance create a new
 * parser on each call.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import dagger.internal.Factory;

public final class TokenExchangeErrorFactory implements Factory<GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser> {
    @Override
    public GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser get() {
        return newInstance();
    }

    public static TokenExchangeErrorFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser newInstance() {
        return new GetMasterTokenByDeviceCodeRequest.TokenExchangeErrorParser();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, which makes INSTANCE
     * the only factory instance.
     */
    private static final class SingletonHolder {
        private static final TokenExchangeErrorFactory INSTANCE = new TokenExchangeErrorFactory();
    }
}
