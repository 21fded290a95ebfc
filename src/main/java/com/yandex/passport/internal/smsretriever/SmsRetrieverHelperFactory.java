package com.yandex.passport.internal.smsretriever;

import android.content.Context;

import com.yandex.passport.internal.storage.PreferenceStorage;

import gc.e_2;

import id.a_2;

/**
 * Builds SmsRetrieverHelper from a Context and a PreferenceStorage.
 */
public final class SmsRetrieverHelperFactory implements e_2<SmsRetrieverHelper> {

    private final a_2<Context> contextProvider;

    private final a_2<PreferenceStorage> storageProvider;

    public SmsRetrieverHelperFactory(a_2<Context> contextProvider, a_2<PreferenceStorage> storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public SmsRetrieverHelper get() {
        // Context and storage are fetched on each get(), so every call constructs a new helper.
        return newInstance(contextProvider.get(), storageProvider.get());
    }

    public static SmsRetrieverHelperFactory create(a_2<Context> contextProvider, a_2<PreferenceStorage> storageProvider) {
        return new SmsRetrieverHelperFactory(contextProvider, storageProvider);
    }

    /**
     * Parameter order must match the SmsRetrieverHelper constructor: context, then preference
     * storage.
     */
    public static SmsRetrieverHelper newInstance(Context context, PreferenceStorage preferenceStorage) {
        return new SmsRetrieverHelper(context, preferenceStorage);
    }
}
