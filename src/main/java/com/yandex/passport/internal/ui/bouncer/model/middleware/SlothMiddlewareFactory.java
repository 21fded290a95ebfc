package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.features.SlothFeature;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventHandler;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothPerformerFactory;
import gc.e_2;
import id.a_2;

/**
 * Builds StartSlothMiddleware. The same BouncerEventHandler type also goes to
 * ProcessFallbackResultMiddleware, and whether both get one handler depends on the a_2 values
 * supplied.
 */
public final class SlothMiddlewareFactory implements e_2<StartSlothMiddleware> {

    private final a_2<SlothFeature> featureProvider;

    private final a_2<SlothPerformerFactory> slothProvider;

    private final a_2<BouncerEventHandler> bouncerStateProvider;

    public SlothMiddlewareFactory(a_2<SlothFeature> featureProvider,
            a_2<SlothPerformerFactory> slothProvider, a_2<BouncerEventHandler> bouncerStateProvider) {
        this.featureProvider = featureProvider;
        this.slothProvider = slothProvider;
        this.bouncerStateProvider = bouncerStateProvider;
    }

    @Override
    public StartSlothMiddleware get() {
        // The three values are fetched on each call, in the order feature, sloth, bouncerState.
        return newInstance(featureProvider.get(), slothProvider.get(), bouncerStateProvider.get());
    }

    public static SlothMiddlewareFactory create(a_2<SlothFeature> featureProvider,
            a_2<SlothPerformerFactory> slothProvider, a_2<BouncerEventHandler> bouncerStateProvider) {
        return new SlothMiddlewareFactory(featureProvider, slothProvider, bouncerStateProvider);
    }

    public static StartSlothMiddleware newInstance(SlothFeature feature, SlothPerformerFactory sloth,
            BouncerEventHandler bouncerState) {
        return new StartSlothMiddleware(feature, sloth, bouncerState);
    }
}
