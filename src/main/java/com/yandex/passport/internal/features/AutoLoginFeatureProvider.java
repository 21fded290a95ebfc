/*
 * Dagger factory that builds an AdvancedLogoutFeature around a CompositeFlagResolver; get() asks
 * the stored provider for a resolver and hands it to newInstance.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.AdvancedLogoutFeature} factory.
 */
public final class AutoLoginFeatureProvider implements dagger.internal.Factory<AdvancedLogoutFeature> {
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider;

  public AutoLoginFeatureProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    this.flagProvider = flagProvider;
  }

  public static AutoLoginFeatureProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    return new AutoLoginFeatureProvider(flagProvider);
  }

  public static AdvancedLogoutFeature newInstance(
      com.yandex.passport.internal.flags.CompositeFlagResolver flagResolver) {
    return new AdvancedLogoutFeature(flagResolver);
  }

  @Override
  public AdvancedLogoutFeature get() {
    // Every call constructs a new feature object, and whether the resolver is shared between calls
    // depends on the provider's binding, not on this class.
    return newInstance(flagProvider.get());
  }
}
