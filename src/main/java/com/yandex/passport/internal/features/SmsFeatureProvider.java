/*
 * Dagger factory for SlothFeature: the constructor keeps a provider of CompositeFlagResolver, and
 * get() resolves it and builds a new feature.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.SlothFeature} factory.
 */
public final class SmsFeatureProvider implements
    dagger.internal.Factory<SlothFeature> {
  /**
   * Not dereferenced until get(), so the factory can be constructed before a resolver can be
   * produced.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider;

  public SmsFeatureProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    this.flagProvider = flagProvider;
  }

  public static SmsFeatureProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    return new SmsFeatureProvider(flagProvider);
  }

  /**
   * Bypasses the provider when a resolver is already at hand.
   */
  public static SlothFeature newInstance(com.yandex.passport.internal.flags.CompositeFlagResolver flagResolver) {
    return new SlothFeature(flagResolver);
  }

  @Override
  public SlothFeature get() {
    return newInstance(flagProvider.get());
  }
}
