package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider;
import gc.e_2;
import id.a_2;

/**
 * Builds SlothPerformDependencies around a SlothPerformerProvider. provide() is static, so the
 * same construction is available without a factory instance, and get() simply delegates to it.
 */
public final class SlothPerformerFactory implements e_2<SlothPerformDependencies> {
    private final a_2<SlothPerformerProvider> provider;

    public SlothPerformerFactory(a_2<SlothPerformerProvider> provider) {
        this.provider = provider;
    }

    public static SlothPerformerFactory create(a_2<SlothPerformerProvider> provider) {
        return new SlothPerformerFactory(provider);
    }

    public static SlothPerformDependencies provide(SlothPerformerProvider slothPerformerProvider) {
        return new SlothPerformDependencies(slothPerformerProvider);
    }

    @Override
    public SlothPerformDependencies get() {
        return provide(provider.get());
    }
}
