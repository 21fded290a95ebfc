/*
 * Dagger factory building a CookieHelper from an Android Context. get() resolves the context
 * provider and constructs a new helper on each call, and the component caches one per component.
 */
package com.yandex.passport.sloth;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothEnvironmentFactory implements Factory<CookieHelper> {
    private final Provider<Context> contextProvider;

    public SlothEnvironmentFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SlothEnvironmentFactory create(Provider<Context> contextProvider) {
        return new SlothEnvironmentFactory(contextProvider);
    }

    public static CookieHelper newInstance(Context context) {
        return new CookieHelper(context);
    }

    @Override
    public CookieHelper get() {
        return newInstance(contextProvider.get());
    }
}
