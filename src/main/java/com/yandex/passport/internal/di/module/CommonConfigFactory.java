/*
 * Dagger factory that exposes an AppInfoProvider as the ApplicationDetailsProvider binding through
 * CommonBindingsModule.provideCommonDependencies.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.common.AppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonConfigFactory implements Factory<ApplicationDetailsProvider> {
    private final CommonBindingsModule module;

    /**
     * Supplies the AppInfoProvider argument for each get().
     */
    private final Provider<AppInfoProvider> configProvider;

    public CommonConfigFactory(CommonBindingsModule module, Provider<AppInfoProvider> provider) {
        this.module = module;
        this.configProvider = provider;
    }

    public static ApplicationDetailsProvider provideCommonConfig(CommonBindingsModule module, AppInfoProvider appInfoProvider) {
        // A null result from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideCommonDependencies(appInfoProvider));
    }

    public static CommonConfigFactory create(CommonBindingsModule module, Provider<AppInfoProvider> provider) {
        return new CommonConfigFactory(module, provider);
    }

    @Override // javax.inject.Provider
    public ApplicationDetailsProvider get() {
        // Each call fetches from the provider and asks the module again; nothing is cached here.
        return provideCommonConfig(module, configProvider.get());
    }
}
