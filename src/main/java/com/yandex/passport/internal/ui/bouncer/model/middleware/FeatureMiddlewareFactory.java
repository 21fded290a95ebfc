package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.features.SlothFeature;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.UidReporter;
import gc.e_2;
import id.a_2;

/**
 * Builds ShowMansionMiddleware from a SlothFeature, PassportProperties and a UidReporter.
 */
public final class FeatureMiddlewareFactory implements e_2<ShowMansionMiddleware> {

    private final a_2<SlothFeature> featureProvider;

    private final a_2<PassportProperties> propertiesProvider;

    private final a_2<UidReporter> reporterProvider;

    public FeatureMiddlewareFactory(a_2<SlothFeature> featureProvider,
            a_2<PassportProperties> propertiesProvider, a_2<UidReporter> reporterProvider) {
        this.featureProvider = featureProvider;
        this.propertiesProvider = propertiesProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public ShowMansionMiddleware get() {
        // All three values are fetched on every call, left to right. Each middleware therefore
        // sees them as they are at its creation.
        return newInstance(featureProvider.get(), propertiesProvider.get(), reporterProvider.get());
    }

    public static FeatureMiddlewareFactory create(a_2<SlothFeature> featureProvider,
            a_2<PassportProperties> propertiesProvider, a_2<UidReporter> reporterProvider) {
        return new FeatureMiddlewareFactory(featureProvider, propertiesProvider, reporterProvider);
    }

    /**
     * The order is feature, properties, reporter, passed by position to the constructor below.
     * Keep the two aligned.
     */
    public static ShowMansionMiddleware newInstance(SlothFeature feature, PassportProperties properties,
            UidReporter reporter) {
        return new ShowMansionMiddleware(feature, properties, reporter);
    }
}
