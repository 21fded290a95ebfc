/*
 * Dagger factory for SocialRegistrationStartRequest.ResultTransformer, which needs no
 * dependencies. getInstance hands out one shared factory, while get and newInstance construct a
 * new transformer on every call.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class ResponseParserFactory implements Factory<SocialRegistrationStartRequest.ResultTransformer> {
    @Override
    public SocialRegistrationStartRequest.ResultTransformer get() {
        return newInstance();
    }

    public static ResponseParserFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SocialRegistrationStartRequest.ResultTransformer newInstance() {
        return new SocialRegistrationStartRequest.ResultTransformer();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the single factory
     * is created lazily.
     */
    private static final class SingletonHolder {
        private static final ResponseParserFactory INSTANCE = new ResponseParserFactory();
    }
}
