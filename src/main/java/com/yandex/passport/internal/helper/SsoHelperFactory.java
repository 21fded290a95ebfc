/*
 * Dependency-injection factory for BootstrapHelper. It keeps providers for a Context, a
 * PreferenceStorage, an SsoBootstrapper and an SsoFlagResolver, and on each get() resolves all
 * four and passes them through newInstance to the helper's constructor. No instance is cached
 * here, so repeated get() calls return distinct helpers.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.sso.SsoBootstrapper;
import com.yandex.passport.internal.sso.SsoFlagResolver;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SsoHelperFactory implements Factory<BootstrapHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStorage> storageProvider;
    private final Provider<SsoBootstrapper> ssoProvider;
    private final Provider<SsoFlagResolver> ssoManagerProvider;

    /**
     * Records the four providers in declaration order without resolving them.
     */
    public SsoHelperFactory(Provider<Context> contextProvider, Provider<PreferenceStorage> storageProvider, Provider<SsoBootstrapper> ssoProvider, Provider<SsoFlagResolver> ssoManagerProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.ssoProvider = ssoProvider;
        this.ssoManagerProvider = ssoManagerProvider;
    }

    public static SsoHelperFactory create(Provider<Context> contextProvider, Provider<PreferenceStorage> storageProvider, Provider<SsoBootstrapper> ssoProvider, Provider<SsoFlagResolver> ssoManagerProvider) {
        return new SsoHelperFactory(contextProvider, storageProvider, ssoProvider, ssoManagerProvider);
    }

    /**
     * Constructs the helper from ready-made dependencies; the order matches the BootstrapHelper
     * constructor and the calls made in get().
     */
    public static BootstrapHelper newInstance(Context context, PreferenceStorage preferenceStorage, SsoBootstrapper ssoBootstrapper, SsoFlagResolver ssoFlagResolver) {
        return new BootstrapHelper(context, preferenceStorage, ssoBootstrapper, ssoFlagResolver);
    }

    @Override
    public BootstrapHelper get() {
        return newInstance(this.contextProvider.get(), this.storageProvider.get(), this.ssoProvider.get(), this.ssoManagerProvider.get());
    }
}
