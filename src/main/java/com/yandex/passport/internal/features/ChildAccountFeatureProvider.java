/*
 * Dagger factory for FamilyChallengeFeature: the constructor only stores the resolver provider,
 * and each get() resolves a CompositeFlagResolver and wraps it in a new feature.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.FamilyChallengeFeature} factory.
 */
public final class ChildAccountFeatureProvider
    implements dagger.internal.Factory<FamilyChallengeFeature> {
  /**
   * Held as a Provider so no resolver is obtained until get() is called.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider;

  public ChildAccountFeatureProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    this.flagProvider = flagProvider;
  }

  public static ChildAccountFeatureProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    return new ChildAccountFeatureProvider(flagProvider);
  }

  /**
   * Callable without a factory when a resolver is already in hand.
   */
  public static FamilyChallengeFeature newInstance(com.yandex.passport.internal.flags.CompositeFlagResolver flagResolver) {
    return new FamilyChallengeFeature(flagResolver);
  }

  @Override
  public FamilyChallengeFeature get() {
    return newInstance(flagProvider.get());
  }
}
