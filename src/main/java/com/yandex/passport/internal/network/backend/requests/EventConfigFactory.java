/*
 * Provides GetClientTokenByMasterTokenRequest.ResultTransformer, which TokenRequestFactory2
 * consumes as its config dependency. The transformer needs no inputs, so one shared factory
 * instance serves every caller, and each get() builds a new transformer.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class EventConfigFactory implements Factory<GetClientTokenByMasterTokenRequest.ResultTransformer> {

    /**
     * The holder idiom defers creating INSTANCE until getInstance() first loads this class, and
     * JVM class initialization makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final EventConfigFactory INSTANCE = new EventConfigFactory();
    }

    @Override
    public GetClientTokenByMasterTokenRequest.ResultTransformer get() {
        return newInstance();
    }

    public static EventConfigFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static GetClientTokenByMasterTokenRequest.ResultTransformer newInstance() {
        return new GetClientTokenByMasterTokenRequest.ResultTransformer();
    }
}
