package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

/**
 * Supplies SmsCodeSendingRequest.ResultTransformer, which is built with no arguments. One lazily
 * created factory instance is shared, while get() returns a new transformer on every call.
 */
public final class OptionsFactory implements Factory<SmsCodeSendingRequest.ResultTransformer> {

    /**
     * INSTANCE is created when SingletonHolder is first touched, which happens only inside
     * getInstance(). The JVM guarantees it is created once.
     */
    private static final class SingletonHolder {
        private static final OptionsFactory INSTANCE = new OptionsFactory();
    }

    @Override
    public SmsCodeSendingRequest.ResultTransformer get() {
        return newInstance();
    }

    public static OptionsFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SmsCodeSendingRequest.ResultTransformer newInstance() {
        return new SmsCodeSendingRequest.ResultTransformer();
    }
}
