/*
 * Creates GetXTokenClientIdPerformer objects for Dagger from PassportProperties. get() reads the
 * properties from the stored provider and newInstance() builds a new performer.
 * PerformerRegistryFactory accepts this performer type as propertiesPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.properties.PassportProperties;

public final class PropertiesPerformerFactory implements dagger.internal.Factory<GetXTokenClientIdPerformer> {
  private final javax.inject.Provider<PassportProperties> propertiesProvider;

  public PropertiesPerformerFactory(javax.inject.Provider<PassportProperties> propertiesProvider) {
    this.propertiesProvider = propertiesProvider;
  }

  public static PropertiesPerformerFactory create(
      javax.inject.Provider<PassportProperties> propertiesProvider) {
    return new PropertiesPerformerFactory(propertiesProvider);
  }

  /**
   * Callers that already hold PassportProperties can use this and skip the provider.
   */
  public static GetXTokenClientIdPerformer newInstance(PassportProperties properties) {
    return new GetXTokenClientIdPerformer(properties);
  }

  @Override
  public GetXTokenClientIdPerformer get() {
    return newInstance(propertiesProvider.get());
  }
}
