/*
 * Exposes the Activity held by an AuthSdkModule as a Dagger binding. The module is kept directly
 * and read again on every get().
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthSdkActivityFactory implements Factory<Activity> {
    private final AuthSdkModule holder;

    public AuthSdkActivityFactory(AuthSdkModule authSdkModule) {
        this.holder = authSdkModule;
    }

    public static AuthSdkActivityFactory create(AuthSdkModule authSdkModule) {
        return new AuthSdkActivityFactory(authSdkModule);
    }

    /**
     * Dagger's check throws NullPointerException if the module's getActivity() returns null.
     */
    public static Activity provide(AuthSdkModule authSdkModule) {
        return Preconditions.checkNotNullFromProvides(authSdkModule.getActivity());
    }

    @Override
    public Activity get() {
        return provide(this.holder);
    }
}
