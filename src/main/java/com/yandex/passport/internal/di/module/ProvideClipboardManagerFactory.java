/*
 * Supplies the Android ClipboardManager by passing a Context from its provider to
 * PassportModule.provideClipboardManager on each get.
 */
package com.yandex.passport.internal.di.module;

import android.content.ClipboardManager;
import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
    private final Provider<Context> contextProvider;
    private final PassportModule module;

    public ProvideClipboardManagerFactory(PassportModule passportModule, Provider<Context> contextProvider) {
        this.module = passportModule;
        this.contextProvider = contextProvider;
    }

    public static ProvideClipboardManagerFactory create(PassportModule passportModule, Provider<Context> contextProvider) {
        return new ProvideClipboardManagerFactory(passportModule, contextProvider);
    }

    /**
     * Unlike the other factories here, the module result is returned without
     * checkNotNullFromProvides, so a null from the module reaches the caller unchanged.
     */
    public static ClipboardManager provideClipboardManager(PassportModule passportModule, Context context) {
        return passportModule.provideClipboardManager(context);
    }

    @Override
    public ClipboardManager get() {
        return provideClipboardManager(this.module, this.contextProvider.get());
    }
}
