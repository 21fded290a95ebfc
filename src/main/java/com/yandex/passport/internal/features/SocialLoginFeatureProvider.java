/*
 * Dagger factory that produces an UnloggedChildrenFeature, pulling a CompositeFlagResolver from
 * its provider inside get() and constructing the feature with it.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link UnloggedChildrenFeature} factory.
 */
public final class SocialLoginFeatureProvider
    implements dagger.internal.Factory<UnloggedChildrenFeature> {
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider;

  public SocialLoginFeatureProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    this.flagProvider = flagProvider;
  }

  /**
   * Static entry point equivalent to the public constructor.
   */
  public static SocialLoginFeatureProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    return new SocialLoginFeatureProvider(flagProvider);
  }

  public static UnloggedChildrenFeature newInstance(com.yandex.passport.internal.flags.CompositeFlagResolver flagResolver) {
    return new UnloggedChildrenFeature(flagResolver);
  }

  @Override
  public UnloggedChildrenFeature get() {
    // Asks the provider again on each call and never caches the resulting feature.
    return newInstance(flagProvider.get());
  }
}
