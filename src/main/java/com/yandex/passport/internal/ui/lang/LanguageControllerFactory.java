package com.yandex.passport.internal.ui.lang;

import android.content.Context;

import com.yandex.passport.internal.helper.LocaleHelper;

import gc.e_2;
import id.a_2;

/**
 * Produces a UiLanguageProviderImpl. Every get() resolves both providers and builds a new
 * instance, and nothing is cached here.
 */
public final class LanguageControllerFactory implements e_2<UiLanguageProviderImpl> {
    private final a_2<Context> contextProvider;

    private final a_2<LocaleHelper> helperProvider;

    public LanguageControllerFactory(
            a_2<Context> contextProvider,
            a_2<LocaleHelper> helperProvider
    ) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public UiLanguageProviderImpl get() {
        return newInstance(
                contextProvider.get(),
                helperProvider.get()
        );
    }

    /**
     * Only wraps the providers. Neither is resolved until get() is called.
     */
    public static LanguageControllerFactory create(a_2<Context> contextProvider, a_2<LocaleHelper> localeHelperProvider) {
        return new LanguageControllerFactory(contextProvider, localeHelperProvider);
    }

    public static UiLanguageProviderImpl newInstance(Context context, LocaleHelper helper) {
        return new UiLanguageProviderImpl(context, helper);
    }
}
