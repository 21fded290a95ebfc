/*
 * Supplies a new ValidatePhoneNumberRequest.ResultTransformer on each get(). Having no inputs, the
 * factory itself is shared as one instance through getInstance().
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class ReportParamsProviderFactory implements Factory<ValidatePhoneNumberRequest.ResultTransformer> {

    /**
     * INSTANCE is created when getInstance() first reads it, and JVM class initialization ensures
     * this happens exactly once.
     */
    private static final class InstanceHolder {
        private static final ReportParamsProviderFactory INSTANCE = new ReportParamsProviderFactory();
    }

    @Override
    public ValidatePhoneNumberRequest.ResultTransformer get() {
        return newInstance();
    }

    public static ReportParamsProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ValidatePhoneNumberRequest.ResultTransformer newInstance() {
        return new ValidatePhoneNumberRequest.ResultTransformer();
    }
}
