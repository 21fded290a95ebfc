/*
 * Wraps a SlothPerformerProvider into a new SlothPerformDependencies on each get(), pulling the
 * performer provider from its Provider at that moment.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothPerformerFactory implements Factory<SlothPerformDependencies> {
    private final Provider<SlothPerformerProvider> provider;

    public SlothPerformerFactory(Provider<SlothPerformerProvider> provider) {
        this.provider = provider;
    }

    public static SlothPerformerFactory create(Provider<SlothPerformerProvider> provider) {
        return new SlothPerformerFactory(provider);
    }

    /**
     * No null check is done here, unlike the module-backed factories that go through
     * Preconditions. The constructor receives whatever the caller passes.
     */
    public static SlothPerformDependencies provide(SlothPerformerProvider slothPerformerProvider) {
        return new SlothPerformDependencies(slothPerformerProvider);
    }

    @Override
    public SlothPerformDependencies get() {
        return provide(provider.get());
    }
}
