package com.yandex.passport.internal.ui.sloth.authsdk;

import gc.e_2;
import id.a_2;

/**
 * Wraps the supplied AuthSdkHandler in a new AuthSdkEntry each time get() is called.
 */
public final class AuthSdkEntryFactory implements e_2<AuthSdkEntry> {
    private final a_2<AuthSdkHandler> provider;

    public AuthSdkEntryFactory(a_2<AuthSdkHandler> provider) {
        this.provider = provider;
    }

    public static AuthSdkEntryFactory create(a_2<AuthSdkHandler> provider) {
        return new AuthSdkEntryFactory(provider);
    }

    public static AuthSdkEntry provide(AuthSdkHandler authSdkHandler) {
        return new AuthSdkEntry(authSdkHandler);
    }

    @Override
    public AuthSdkEntry get() {
        return provide(provider.get());
    }
}
