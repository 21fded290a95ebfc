/*
 * Dagger factory that exposes UiLanguageProviderImpl as the UiLanguageProvider binding through
 * CommonBindingsModule.provideUiLanguageProvider.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UiLangFactory implements Factory<UiLanguageProvider> {
    private final CommonBindingsModule module;
    /**
     * Supplies the implementation instance and is queried on each get().
     */
    private final Provider<UiLanguageProviderImpl> langProvider;


    /**
     * Static path to the binding; it throws NullPointerException if the module returns null.
     */
    public static UiLanguageProvider provideUiLang(CommonBindingsModule module, UiLanguageProviderImpl uiLanguageProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideUiLanguageProvider(uiLanguageProvider));
    }

    public UiLangFactory(CommonBindingsModule module, Provider<UiLanguageProviderImpl> langProvider) {
        this.module = module;
        this.langProvider = langProvider;
    }

    public static UiLangFactory create(CommonBindingsModule module, Provider<UiLanguageProviderImpl> langProvider) {
        return new UiLangFactory(module, langProvider);
    }

    @Override // javax.inject.Provider
    public UiLanguageProvider get() {
        // Nothing is cached: each call fetches from the provider and asks the module again.
        return provideUiLang(module, langProvider.get());
    }

}
