package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.sso.SsoBootstrapper;
import com.yandex.passport.internal.sso.SsoFlagResolver;
import com.yandex.passport.internal.storage.PreferenceStorage;

import gc.e_2;
import id.a_2;

/**
 * Builds a BootstrapHelper from four dependencies. Each get() reads all four providers and returns
 * a fresh instance.
 */
public final class SsoHelperFactory implements e_2<BootstrapHelper> {
    private final a_2<Context> contextProvider;
    private final a_2<PreferenceStorage> storageProvider;
    private final a_2<SsoBootstrapper> ssoProvider;
    private final a_2<SsoFlagResolver> ssoManagerProvider;

    public SsoHelperFactory(a_2<Context> contextProvider, a_2<PreferenceStorage> storageProvider, a_2<SsoBootstrapper> ssoProvider, a_2<SsoFlagResolver> ssoManagerProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.ssoProvider = ssoProvider;
        this.ssoManagerProvider = ssoManagerProvider;
    }

    public static SsoHelperFactory create(a_2<Context> contextProvider, a_2<PreferenceStorage> storageProvider, a_2<SsoBootstrapper> ssoProvider, a_2<SsoFlagResolver> ssoManagerProvider) {
        return new SsoHelperFactory(contextProvider, storageProvider, ssoProvider, ssoManagerProvider);
    }

    /**
     * Arguments follow BootstrapHelper's constructor order: context, storage, bootstrapper, flag
     * resolver.
     */
    public static BootstrapHelper newInstance(Context context, PreferenceStorage preferenceStorage, SsoBootstrapper ssoBootstrapper, SsoFlagResolver ssoFlagResolver) {
        return new BootstrapHelper(context, preferenceStorage, ssoBootstrapper, ssoFlagResolver);
    }

    @Override
    public BootstrapHelper get() {
        return newInstance(this.contextProvider.get(), this.storageProvider.get(), this.ssoProvider.get(), this.ssoManagerProvider.get());
    }
}
