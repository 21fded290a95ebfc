package com.yandex.passport.internal.ui.sloth;

import gc.e_2;
import id.a_2;

/**
 * Builds a SlothSlabProvider from the dependencies factory and the wish consumer. Both sources are
 * asked on every get(), the dependencies first, and a new object results each time.
 */
public final class SlothControllerFactory implements e_2<SlothSlabProvider> {
    private final a_2<SlothDependenciesFactory> activityProvider;
    private final a_2<ActivityWishConsumer> routerProvider;

    public SlothControllerFactory(a_2<SlothDependenciesFactory> provider, a_2<ActivityWishConsumer> provider2) {
        this.activityProvider = provider;
        this.routerProvider = provider2;
    }

    public static SlothControllerFactory create(a_2<SlothDependenciesFactory> provider, a_2<ActivityWishConsumer> provider2) {
        return new SlothControllerFactory(provider, provider2);
    }

    public static SlothSlabProvider provide(SlothDependenciesFactory slothDependenciesFactory, ActivityWishConsumer activityWishConsumer) {
        return new SlothSlabProvider(slothDependenciesFactory, activityWishConsumer);
    }

    @Override
    public SlothSlabProvider get() {
        return provide(this.activityProvider.get(), this.routerProvider.get());
    }
}
