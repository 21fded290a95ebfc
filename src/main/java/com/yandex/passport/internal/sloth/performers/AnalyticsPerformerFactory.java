/*
 * Supplies RequestMagicLinkParamsPerformer instances to Dagger from PassportProperties and an
 * AnalyticsHelper. The providers are fixed at construction. get() queries the properties provider
 * before the analytics one, and newInstance() builds a new performer from the pair.
 * PerformerRegistryFactory accepts this performer type through its analyticsPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.internal.properties.PassportProperties;

public final class AnalyticsPerformerFactory implements dagger.internal.Factory<RequestMagicLinkParamsPerformer> {
  private final javax.inject.Provider<PassportProperties> propertiesProvider;

  private final javax.inject.Provider<AnalyticsHelper> analyticsProvider;

  public AnalyticsPerformerFactory(javax.inject.Provider<PassportProperties> propertiesProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsProvider) {
    this.propertiesProvider = propertiesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsPerformerFactory create(
      javax.inject.Provider<PassportProperties> propertiesProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsProvider) {
    return new AnalyticsPerformerFactory(propertiesProvider, analyticsProvider);
  }

  public static RequestMagicLinkParamsPerformer newInstance(PassportProperties properties,
      AnalyticsHelper analytics) {
    // The parameter order follows the performer's constructor: properties first, analytics second.
    return new RequestMagicLinkParamsPerformer(properties, analytics);
  }

  @Override
  public RequestMagicLinkParamsPerformer get() {
    return newInstance(propertiesProvider.get(), analyticsProvider.get());
  }
}
