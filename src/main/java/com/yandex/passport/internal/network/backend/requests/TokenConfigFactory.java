/*
 * Supplies GetClientTokenByMasterTokenRequest.ResponseTransformer, which TokenRequestFactory2
 * injects as options. The transformer has no inputs, so callers share one factory instance while
 * each get() builds a new transformer.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class TokenConfigFactory implements Factory<GetClientTokenByMasterTokenRequest.ResponseTransformer> {

    /**
     * Holder-based lazy initialization creates INSTANCE once, on the first getInstance() call,
     * with JVM-guaranteed thread safety.
     */
    private static final class SingletonHolder {
        private static final TokenConfigFactory INSTANCE = new TokenConfigFactory();
    }

    @Override
    public GetClientTokenByMasterTokenRequest.ResponseTransformer get() {
        return newInstance();
    }

    public static TokenConfigFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static GetClientTokenByMasterTokenRequest.ResponseTransformer newInstance() {
        return new GetClientTokenByMasterTokenRequest.ResponseTransformer();
    }
}
