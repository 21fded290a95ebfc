package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

/**
 * Yields LoginSuggestionsRequest.AccountRequestConfig, which takes no constructor arguments. A
 * single lazily initialized factory instance is reused by all callers, and get() still creates a
 * fresh config object each time.
 */
public final class ResultParamsFactory implements Factory<LoginSuggestionsRequest.AccountRequestConfig> {

    /**
     * Holder-class initialization keeps INSTANCE unbuilt until getInstance() runs and makes its
     * one-time creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final ResultParamsFactory INSTANCE = new ResultParamsFactory();
    }

    @Override
    public LoginSuggestionsRequest.AccountRequestConfig get() {
        return newInstance();
    }

    public static ResultParamsFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static LoginSuggestionsRequest.AccountRequestConfig newInstance() {
        return new LoginSuggestionsRequest.AccountRequestConfig();
    }
}
