package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.util.DebugInfoUtil;
import gc.e_2;
import id.a_2;

/**
 * Builds a DebugInfoDependencies from a DebugInfoUtil. Each get() call asks for the util again and
 * creates a new instance, with nothing cached here.
 */
public final class SlothStateFactory implements e_2<DebugInfoDependencies> {
    private final a_2<DebugInfoUtil> provider;

    public SlothStateFactory(a_2<DebugInfoUtil> provider) {
        this.provider = provider;
    }

    public static SlothStateFactory create(a_2<DebugInfoUtil> provider) {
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
