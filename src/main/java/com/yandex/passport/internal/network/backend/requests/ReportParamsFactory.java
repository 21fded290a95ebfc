/*
 * Supplies a new GetBadgesSpecificationRequest.ResponseTransformer on each get(). The factory has
 * no inputs, so one shared instance is reached through getInstance().
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class ReportParamsFactory implements Factory<GetBadgesSpecificationRequest.ResponseTransformer> {

    /**
     * The JVM initializes this holder on the first read of INSTANCE in getInstance() and runs that
     * initialization once.
     */
    private static final class InstanceHolder {
        private static final ReportParamsFactory INSTANCE = new ReportParamsFactory();
    }

    @Override
    public GetBadgesSpecificationRequest.ResponseTransformer get() {
        return newInstance();
    }

    public static ReportParamsFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetBadgesSpecificationRequest.ResponseTransformer newInstance() {
        return new GetBadgesSpecificationRequest.ResponseTransformer();
    }
}
