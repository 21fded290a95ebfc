package com.yandex.passport.internal.ui.sloth.authsdk;

import android.app.Activity;

import gc.e_2;
import gc.h_2;

/**
 * Supplies the Activity held by AuthSdkModule. getActivity() is called again on each get(), and no
 * Activity is stored in this factory.
 */
public final class AuthSdkActivityFactory implements e_2<Activity> {
    private final AuthSdkModule holder;

    public AuthSdkActivityFactory(AuthSdkModule authSdkModule) {
        this.holder = authSdkModule;
    }

    public static AuthSdkActivityFactory create(AuthSdkModule authSdkModule) {
        return new AuthSdkActivityFactory(authSdkModule);
    }

    public static Activity provide(AuthSdkModule authSdkModule) {
        return h_2.d(authSdkModule.getActivity());
    }

    @Override
    public Activity get() {
        return provide(this.holder);
    }
}
