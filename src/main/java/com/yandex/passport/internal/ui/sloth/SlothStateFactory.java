/*
 * Turns a DebugInfoUtil from its Provider into a new DebugInfoDependencies wrapper every time
 * get() is called. Nothing is cached, and provide() can be called statically with a ready
 * DebugInfoUtil.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.util.DebugInfoUtil;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothStateFactory implements Factory<DebugInfoDependencies> {
    private final Provider<DebugInfoUtil> provider;

    public SlothStateFactory(Provider<DebugInfoUtil> provider) {
        this.provider = provider;
    }

    public static SlothStateFactory create(Provider<DebugInfoUtil> provider) {
        return new SlothStateFactory(provider);
    }

    public static DebugInfoDependencies provide(DebugInfoUtil debugInfoUtil) {
        return new DebugInfoDependencies(debugInfoUtil);
    }

    @Override
    public DebugInfoDependencies get() {
        return provide(provider.get());
    }
}
