/*
 * Builds a new SlothSlabProvider on every get() from a SlothDependenciesFactory and an
 * ActivityWishConsumer. Each input is pulled from its Provider at call time, so the scoping of
 * those bindings decides whether instances are shared.
 */
package com.yandex.passport.internal.ui.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothControllerFactory implements Factory<SlothSlabProvider> {
    /**
     * Despite its name, this field supplies the SlothDependenciesFactory, not an Activity;
     * routerProvider supplies the ActivityWishConsumer.
     */
    private final Provider<SlothDependenciesFactory> activityProvider;
    private final Provider<ActivityWishConsumer> routerProvider;

    public SlothControllerFactory(Provider<SlothDependenciesFactory> provider, Provider<ActivityWishConsumer> provider2) {
        this.activityProvider = provider;
        this.routerProvider = provider2;
    }

    public static SlothControllerFactory create(Provider<SlothDependenciesFactory> provider, Provider<ActivityWishConsumer> provider2) {
        return new SlothControllerFactory(provider, provider2);
    }

    public static SlothSlabProvider provide(SlothDependenciesFactory slothDependenciesFactory, ActivityWishConsumer activityWishConsumer) {
        return new SlothSlabProvider(slothDependenciesFactory, activityWishConsumer);
    }

    @Override
    public SlothSlabProvider get() {
        // Java evaluates arguments left to right, so the dependencies factory is resolved before
        // the wish consumer.
        return provide(this.activityProvider.get(), this.routerProvider.get());
    }
}
