/*
 * Creates a new AuthSdkEntry on each get() around the AuthSdkHandler obtained from its Provider at
 * that moment. The handler is not resolved until an entry is requested.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthSdkEntryFactory implements Factory<AuthSdkEntry> {
    private final Provider<AuthSdkHandler> provider;

    public AuthSdkEntryFactory(Provider<AuthSdkHandler> provider) {
        this.provider = provider;
    }

    public static AuthSdkEntryFactory create(Provider<AuthSdkHandler> provider) {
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
