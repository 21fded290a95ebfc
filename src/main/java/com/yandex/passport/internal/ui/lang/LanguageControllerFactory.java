/*
 * Dagger factory for UiLanguageProviderImpl. get() pulls a Context and a LocaleHelper from the two
 * providers and passes them to newInstance, so every call builds a fresh instance rather than
 * reusing one.
 */
package com.yandex.passport.internal.ui.lang;

import android.content.Context;

import com.yandex.passport.internal.helper.LocaleHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LanguageControllerFactory implements Factory<UiLanguageProviderImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<LocaleHelper> helperProvider;

    public LanguageControllerFactory(
            Provider<Context> contextProvider,
            Provider<LocaleHelper> helperProvider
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
     * Only wraps the providers; nothing is resolved until get() is called.
     */
    public static LanguageControllerFactory create(Provider<Context> contextProvider, Provider<LocaleHelper> localeHelperProvider) {
        return new LanguageControllerFactory(contextProvider, localeHelperProvider);
    }

    public static UiLanguageProviderImpl newInstance(Context context, LocaleHelper helper) {
        return new UiLanguageProviderImpl(context, helper);
    }
}
