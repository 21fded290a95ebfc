package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.internal.properties.PassportProperties;

/**
 * Builds RequestMagicLinkParamsPerformer from PassportProperties and AnalyticsHelper. The two
 * types differ, so swapping the arguments in any signature here fails to compile.
 */
public final class AnalyticsPerformerFactory implements gc.e_2<RequestMagicLinkParamsPerformer> {
  private final id.a_2<PassportProperties> propertiesProvider;

  private final id.a_2<AnalyticsHelper> analyticsProvider;

  public AnalyticsPerformerFactory(id.a_2<PassportProperties> propertiesProvider,
      id.a_2<AnalyticsHelper> analyticsProvider) {
    this.propertiesProvider = propertiesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsPerformerFactory create(
      id.a_2<PassportProperties> propertiesProvider,
      id.a_2<AnalyticsHelper> analyticsProvider) {
    return new AnalyticsPerformerFactory(propertiesProvider, analyticsProvider);
  }

  public static RequestMagicLinkParamsPerformer newInstance(PassportProperties properties,
      AnalyticsHelper analytics) {
    return new RequestMagicLinkParamsPerformer(properties, analytics);
  }

  @Override
  public RequestMagicLinkParamsPerformer get() {
    return newInstance(propertiesProvider.get(), analyticsProvider.get());
  }
}
