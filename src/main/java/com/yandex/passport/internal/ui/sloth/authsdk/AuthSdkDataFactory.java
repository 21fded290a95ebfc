/*
 * Supplies SlothParams built by an AuthSdkModule. createParams() is called on every get() rather
 * than keeping one result.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.sloth.data.SlothParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthSdkDataFactory implements Factory<SlothParams> {
    private final AuthSdkModule holder;

    public AuthSdkDataFactory(AuthSdkModule authSdkModule) {
        this.holder = authSdkModule;
    }

    public static AuthSdkDataFactory create(AuthSdkModule authSdkModule) {
        return new AuthSdkDataFactory(authSdkModule);
    }

    /**
     * A null result from createParams() raises NullPointerException through Dagger's non-null
     * check.
     */
    public static SlothParams provide(AuthSdkModule authSdkModule) {
        return Preconditions.checkNotNullFromProvides(authSdkModule.createParams());
    }

    @Override
    public SlothParams get() {
        return provide(this.holder);
    }
}
