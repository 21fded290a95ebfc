/*
 * Supplies LoginSuggestionsRequest.AccountRequestParams for Dagger injection by pairing a
 * BaseUrlRequestFactory with a CommonBackendQuery. The two providers are stored at construction
 * and read only when get() runs, so every get() call builds a new params object from whatever the
 * providers return at that moment.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.network.BaseUrlRequestFactory;
import com.yandex.passport.internal.network.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountParamsFactory implements Factory<LoginSuggestionsRequest.AccountRequestParams> {
    private final Provider<BaseUrlRequestFactory> apiClient;
    private final Provider<CommonBackendQuery> apiConfig;

    public AccountParamsFactory(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        this.apiClient = apiClient;
        this.apiConfig = apiConfig;
    }

    @Override
    public LoginSuggestionsRequest.AccountRequestParams get() {
        // Both providers are resolved on every call. Whether the dependencies are shared or
        // rebuilt is decided by the providers, not by this class.
        return newInstance(apiClient.get(), apiConfig.get());
    }

    public static AccountParamsFactory create(Provider<BaseUrlRequestFactory> apiClient, Provider<CommonBackendQuery> apiConfig) {
        return new AccountParamsFactory(apiClient, apiConfig);
    }

    /**
     * get() routes through this static method, so injected and hand-built params are constructed
     * the same way.
     */
    public static LoginSuggestionsRequest.AccountRequestParams newInstance(BaseUrlRequestFactory apiClient, CommonBackendQuery apiConfig) {
        return new LoginSuggestionsRequest.AccountRequestParams(apiClient, apiConfig);
    }
}
