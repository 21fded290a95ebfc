/*
 * Supplies LoginValidationRequest.ResultTransformer, which UserRequestFactory takes as options. It
 * has no inputs, so one lazily created factory is shared, and each get() returns a new
 * transformer.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class UserConfigFactory implements Factory<LoginValidationRequest.ResultTransformer> {

    /**
     * INSTANCE is built once, the first time getInstance() loads this holder class.
     */
    private static final class SingletonHolder {
        private static final UserConfigFactory INSTANCE = new UserConfigFactory();
    }

    @Override
    public LoginValidationRequest.ResultTransformer get() {
        return newInstance();
    }

    public static UserConfigFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static LoginValidationRequest.ResultTransformer newInstance() {
        return new LoginValidationRequest.ResultTransformer();
    }
}
