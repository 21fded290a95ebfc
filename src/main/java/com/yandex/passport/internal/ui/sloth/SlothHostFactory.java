/*
 * Produces a new OrientationDependencies around an OrientationLocker obtained from the injected
 * Provider each time get() runs.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.ui.OrientationLocker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothHostFactory implements Factory<OrientationDependencies> {
    /**
     * This Provider is queried on every get(), so whether the locker is shared depends on how that
     * Provider is bound.
     */
    private final Provider<OrientationLocker> provider;

    public SlothHostFactory(Provider<OrientationLocker> provider) {
        this.provider = provider;
    }

    public static SlothHostFactory create(Provider<OrientationLocker> provider) {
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
