/*
 * Resolves a SlothFeature, a SlothPerformerFactory and a BouncerEventHandler from stored Providers
 * on every get(), in that order. It passes them to newInstance, which constructs a new
 * StartSlothMiddleware with them unchanged.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.features.SlothFeature;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventHandler;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothPerformerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds StartSlothMiddleware. The same BouncerEventHandler type also goes to
 * ProcessFallbackResultMiddleware, and whether both get one handler depends on the Provider values
 * supplied.
 */
public final class SlothMiddlewareFactory implements Factory<StartSlothMiddleware> {

    /**
     * SlothFeature is shared by type with ShowMansionMiddleware via FeatureMiddlewareFactory.
     */
    private final Provider<SlothFeature> featureProvider;

    /**
     * Provider of SlothPerformerFactory, a dependency that no other factory in this package asks
     * for.
     */
    private final Provider<SlothPerformerFactory> slothProvider;

    private final Provider<BouncerEventHandler> bouncerStateProvider;

    public SlothMiddlewareFactory(Provider<SlothFeature> featureProvider,
            Provider<SlothPerformerFactory> slothProvider, Provider<BouncerEventHandler> bouncerStateProvider) {
        this.featureProvider = featureProvider;
        this.slothProvider = slothProvider;
        this.bouncerStateProvider = bouncerStateProvider;
    }

    @Override
    public StartSlothMiddleware get() {
        // If any Provider throws, the later ones are not consulted and no middleware is built.
        return newInstance(featureProvider.get(), slothProvider.get(), bouncerStateProvider.get());
    }

    public static SlothMiddlewareFactory create(Provider<SlothFeature> featureProvider,
            Provider<SlothPerformerFactory> slothProvider, Provider<BouncerEventHandler> bouncerStateProvider) {
        return new SlothMiddlewareFactory(featureProvider, slothProvider, bouncerStateProvider);
    }

    /**
     * Static form for callers holding the three dependencies directly.
     */
    public static StartSlothMiddleware newInstance(SlothFeature feature, SlothPerformerFactory sloth,
            BouncerEventHandler bouncerState) {
        return new StartSlothMiddleware(feature, sloth, bouncerState);
    }
}
