package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.properties.PassportProperties;

/**
 * Builds GetXTokenClientIdPerformer from PassportProperties, which SlothEnvironmentFactory and
 * AnalyticsPerformerFactory also take. Each get() call constructs a new performer.
 */
public final class PropertiesPerformerFactory implements gc.e_2<GetXTokenClientIdPerformer> {
  private final id.a_2<PassportProperties> propertiesProvider;

  public PropertiesPerformerFactory(id.a_2<PassportProperties> propertiesProvider) {
    this.propertiesProvider = propertiesProvider;
  }

  public static PropertiesPerformerFactory create(
      id.a_2<PassportProperties> propertiesProvider) {
    return new PropertiesPerformerFactory(propertiesProvider);
  }

  public static GetXTokenClientIdPerformer newInstance(PassportProperties properties) {
    return new GetXTokenClientIdPerformer(properties);
  }

  @Override
  public GetXTokenClientIdPerformer get() {
    return newInstance(propertiesProvider.get());
  }
}
