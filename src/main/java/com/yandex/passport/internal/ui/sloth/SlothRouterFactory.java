/*
 * Creates a new SlothSlab on each get() around the SlothSlabProvider taken from the injected
 * Provider. That Provider is resolved at call time, not when the factory is built.
 */
package com.yandex.passport.internal.ui.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothRouterFactory implements Factory<SlothSlab> {
    private final Provider<SlothSlabProvider> provider;

    public SlothRouterFactory(Provider<SlothSlabProvider> provider) {
        this.provider = provider;
    }

    public static SlothRouterFactory create(Provider<SlothSlabProvider> provider) {
        return new SlothRouterFactory(provider);
    }

    public static SlothSlab provide(SlothSlabProvider slothSlabProvider) {
        return new SlothSlab(slothSlabProvider);
    }

    @Override
    public SlothSlab get() {
        return provide(provider.get());
    }
}
