package com.yandex.passport.internal.ui.sloth;

import gc.e_2;
import id.a_2;

/**
 * Wraps a SlothSlabProvider in a new SlothSlab on every get() call. Nothing is kept between calls.
 */
public final class SlothRouterFactory implements e_2<SlothSlab> {
    private final a_2<SlothSlabProvider> provider;

    public SlothRouterFactory(a_2<SlothSlabProvider> provider) {
        this.provider = provider;
    }

    public static SlothRouterFactory create(a_2<SlothSlabProvider> provider) {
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
