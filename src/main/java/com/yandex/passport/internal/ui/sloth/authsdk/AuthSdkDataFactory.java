package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.sloth.data.SlothParams;
import gc.e_2;
import gc.h_2;

/**
 * Supplies SlothParams from AuthSdkModule.createParams(), which runs again on every get() call.
 */
public final class AuthSdkDataFactory implements e_2<SlothParams> {
    private final AuthSdkModule holder;

    public AuthSdkDataFactory(AuthSdkModule authSdkModule) {
        this.holder = authSdkModule;
    }

    public static AuthSdkDataFactory create(AuthSdkModule authSdkModule) {
        return new AuthSdkDataFactory(authSdkModule);
    }

    public static SlothParams provide(AuthSdkModule authSdkModule) {
        return h_2.d(authSdkModule.createParams());
    }

    @Override
    public SlothParams get() {
        return provide(this.holder);
    }
}
