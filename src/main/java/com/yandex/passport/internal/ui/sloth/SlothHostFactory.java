package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.ui.OrientationLocker;
import gc.e_2;
import id.a_2;

/**
 * Wraps an OrientationLocker from the ui package in OrientationDependencies. Each get() asks the
 * provider again and returns a new wrapper.
 */
public final class SlothHostFactory implements e_2<OrientationDependencies> {
    private final a_2<OrientationLocker> provider;

    public SlothHostFactory(a_2<OrientationLocker> provider) {
        this.provider = provider;
    }

    public static SlothHostFactory create(a_2<OrientationLocker> provider) {
        return new SlothHostFactory(provider);
    }

    public static OrientationDependencies provide(OrientationLocker orientationLocker) {
        return new OrientationDependencies(orientationLocker);
    }

    @Override
    public OrientationDependencies get() {
        return provide(provider.get());
    }
}
