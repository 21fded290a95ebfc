/*
 * Dagger factory for MetricaLoggingFeature that defers resolving its CompositeFlagResolver until
 * get(), then constructs the feature around it.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.MetricaLoggingFeature} factory.
 */
public final class PhoneFeatureProvider
    implements dagger.internal.Factory<MetricaLoggingFeature> {
  /**
   * The only dependency; the feature is built from this resolver alone.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider;

  public PhoneFeatureProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    this.flagProvider = flagProvider;
  }

  public static PhoneFeatureProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    return new PhoneFeatureProvider(flagProvider);
  }

  /**
   * Usable directly when a resolver is already available.
   */
  public static MetricaLoggingFeature newInstance(com.yandex.passport.internal.flags.CompositeFlagResolver flagResolver) {
    return new MetricaLoggingFeature(flagResolver);
  }

  @Override
  public MetricaLoggingFeature get() {
    // Nothing is cached here, so two calls give two distinct feature objects.
    return newInstance(flagProvider.get());
  }
}
