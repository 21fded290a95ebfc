/*
 * Supplies ShowMansionMiddleware objects from three dependencies: a SlothFeature, the
 * PassportProperties and a UidReporter. The constructor just stores their Providers. get()
 * resolves them in that order, and newInstance passes them unchanged to the ShowMansionMiddleware
 * constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.features.SlothFeature;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.UidReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeatureMiddlewareFactory implements Factory<ShowMansionMiddleware> {

    /**
     * SlothFeature is also injected into StartSlothMiddleware by SlothMiddlewareFactory.
     */
    private final Provider<SlothFeature> featureProvider;

    private final Provider<PassportProperties> propertiesProvider;

    /**
     * This is the same UidReporter type that ErrorMiddlewareFactory supplies to ErrorMiddleware.
     */
    private final Provider<UidReporter> reporterProvider;

    public FeatureMiddlewareFactory(Provider<SlothFeature> featureProvider,
            Provider<PassportProperties> propertiesProvider, Provider<UidReporter> reporterProvider) {
        this.featureProvider = featureProvider;
        this.propertiesProvider = propertiesProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public ShowMansionMiddleware get() {
        // Evaluation is left to right, so a failure resolving the feature skips the other two
        // Providers.
        return newInstance(featureProvider.get(), propertiesProvider.get(), reporterProvider.get());
    }

    public static FeatureMiddlewareFactory create(Provider<SlothFeature> featureProvider,
            Provider<PassportProperties> propertiesProvider, Provider<UidReporter> reporterProvider) {
        return new FeatureMiddlewareFactory(featureProvider, propertiesProvider, reporterProvider);
    }

    public static ShowMansionMiddleware newInstance(SlothFeature feature, PassportProperties properties,
            UidReporter reporter) {
        return new ShowMansionMiddleware(feature, properties, reporter);
    }
}
