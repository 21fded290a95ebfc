/*
 * Supplies the Clipboard interface by passing a SystemClipboard to
 * PassportModule.provideClipboardHelper. The SystemClipboard is resolved on each get, and a null
 * result is rejected.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.clipboard.Clipboard;
import com.yandex.passport.internal.clipboard.SystemClipboard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideClipboardFactory implements Factory<Clipboard> {
    /**
     * Supplies the SystemClipboard that the module exposes as a Clipboard.
     */
    private final Provider<SystemClipboard> clipboardHelperProvider;
    private final PassportModule module;

    public ProvideClipboardFactory(PassportModule passportModule, Provider<SystemClipboard> clipboardHelperProvider) {
        this.module = passportModule;
        this.clipboardHelperProvider = clipboardHelperProvider;
    }

    public static ProvideClipboardFactory create(PassportModule passportModule, Provider<SystemClipboard> clipboardHelperProvider) {
        return new ProvideClipboardFactory(passportModule, clipboardHelperProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when the module returns null.
     */
    public static Clipboard provideClipboard(PassportModule passportModule, SystemClipboard systemClipboard) {
        return Preconditions.checkNotNullFromProvides(passportModule.provideClipboardHelper(systemClipboard));
    }

    @Override
    public Clipboard get() {
        return provideClipboard(this.module, this.clipboardHelperProvider.get());
    }
}
