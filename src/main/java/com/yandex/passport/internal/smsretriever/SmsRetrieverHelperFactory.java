/*
 * Dagger factory that builds an SmsRetrieverHelper from an Android Context and a
 * PreferenceStorage, resolving both providers on each get() so every call produces a new helper.
 */
package com.yandex.passport.internal.smsretriever;

import android.content.Context;

import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsRetrieverHelperFactory implements Factory<SmsRetrieverHelper> {

    /**
     * Which Context arrives, application or activity, is decided by the binding behind this
     * provider, not here.
     */
    private final Provider<Context> contextProvider;

    private final Provider<PreferenceStorage> storageProvider;

    public SmsRetrieverHelperFactory(Provider<Context> contextProvider, Provider<PreferenceStorage> storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public SmsRetrieverHelper get() {
        return newInstance(contextProvider.get(), storageProvider.get());
    }

    public static SmsRetrieverHelperFactory create(Provider<Context> contextProvider, Provider<PreferenceStorage> storageProvider) {
        return new SmsRetrieverHelperFactory(contextProvider, storageProvider);
    }

    /**
     * Direct construction path for callers that already hold both dependencies.
     */
    public static SmsRetrieverHelper newInstance(Context context, PreferenceStorage preferenceStorage) {
        return new SmsRetrieverHelper(context, preferenceStorage);
    }
}
