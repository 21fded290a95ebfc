/*
 * Supplies a new GetDeviceCodeRequest.ResponseTransformer on each get(). The factory needs no
 * inputs, so one shared instance is reached through getInstance().
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class AnalyticsParamsFactory implements Factory<GetDeviceCodeRequest.ResponseTransformer> {

    /**
     * The JVM initializes this holder only when getInstance() first reads INSTANCE, and it runs
     * that initialization once, so no locking is needed.
     */
    private static final class InstanceHolder {
        private static final AnalyticsParamsFactory INSTANCE = new AnalyticsParamsFactory();
    }

    @Override
    public GetDeviceCodeRequest.ResponseTransformer get() {
        return newInstance();
    }

    public static AnalyticsParamsFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetDeviceCodeRequest.ResponseTransformer newInstance() {
        return new GetDeviceCodeRequest.ResponseTransformer();
    }
}
