/*
 * Dagger factory that builds a FeatureFlags object from a CompositeFlagResolver, fetched through
 * the injected provider each time get() runs.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.FeatureFlags} factory.
 */
public final class PushFeatureProvider
    implements dagger.internal.Factory<FeatureFlags> {
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider;

  public PushFeatureProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    this.flagProvider = flagProvider;
  }

  public static PushFeatureProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    return new PushFeatureProvider(flagProvider);
  }

  /**
   * Direct construction path that needs no factory instance or provider.
   */
  public static FeatureFlags newInstance(com.yandex.passport.internal.flags.CompositeFlagResolver flagResolver) {
    return new FeatureFlags(flagResolver);
  }

  @Override
  public FeatureFlags get() {
    // Returns a new FeatureFlags on each call, so any reuse is up to whoever calls get().
    return newInstance(flagProvider.get());
  }
}
