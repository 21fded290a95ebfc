/*
 * Dagger factory producing a MegaUserInfoFeature; the stored provider is consulted only inside
 * get(), and the resolver it returns is passed to newInstance.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.MegaUserInfoFeature} factory.
 */
public final class OAuthFeatureProvider implements dagger.internal.Factory<MegaUserInfoFeature> {
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider;

  public OAuthFeatureProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    this.flagProvider = flagProvider;
  }

  /**
   * Wraps the provider in a factory instance, and nothing is resolved at this point.
   */
  public static OAuthFeatureProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    return new OAuthFeatureProvider(flagProvider);
  }

  public static MegaUserInfoFeature newInstance(com.yandex.passport.internal.flags.CompositeFlagResolver flagResolver) {
    return new MegaUserInfoFeature(flagResolver);
  }

  @Override
  public MegaUserInfoFeature get() {
    // A new feature is allocated on every call, even if the provider returns the same resolver.
    return newInstance(flagProvider.get());
  }
}
