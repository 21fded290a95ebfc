package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

/**
 * Supplies SmsCodeVerificationRequest.ResultTransformer, which SessionRequestProvider injects as
 * its options dependency. The transformer has no inputs, so one shared factory instance is enough,
 * while each get() call returns a newly built transformer.
 */
public final class SessionConfigFactory implements Factory<SmsCodeVerificationRequest.ResultTransformer> {

    /**
     * The nested holder delays creating INSTANCE until getInstance() first loads it, and the JVM
     * runs that initialization exactly once.
     */
    private static final class SingletonHolder {
        private static final SessionConfigFactory INSTANCE = new SessionConfigFactory();
    }

    @Override
    public SmsCodeVerificationRequest.ResultTransformer get() {
        return newInstance();
    }

    public static SessionConfigFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SmsCodeVerificationRequest.ResultTransformer newInstance() {
        return new SmsCodeVerificationRequest.ResultTransformer();
    }
}
