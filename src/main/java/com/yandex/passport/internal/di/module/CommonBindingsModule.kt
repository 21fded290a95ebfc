/*
 * Dagger bindings that expose AppInfoProvider as ApplicationDetailsProvider and
 * UiLanguageProviderImpl as UiLanguageProvider; each method hands back its argument unchanged, so
 * the graph must be able to supply both concrete classes.
 */
package com.yandex.passport.internal.di.module

import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.common.AppInfoProvider
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl
import dagger.Module
import dagger.Provides

@Module
internal class CommonBindingsModule {

    @Provides
    fun provideCommonDependencies(impl: AppInfoProvider): ApplicationDetailsProvider = impl

    @Provides
    fun provideUiLanguageProvider(impl: UiLanguageProviderImpl): UiLanguageProvider = impl
}
