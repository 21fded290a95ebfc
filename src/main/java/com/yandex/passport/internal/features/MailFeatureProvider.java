/*
 * Dagger factory for DeleteAccountFeature; get() takes a CompositeFlagResolver from the stored
 * provider and returns a newly constructed feature built on it.
 */
package com.yandex.passport.internal.features;

/**
 * A {@link com.yandex.passport.internal.features.DeleteAccountFeature} factory.
 */
public final class MailFeatureProvider implements
    dagger.internal.Factory<DeleteAccountFeature> {
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider;

  public MailFeatureProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    this.flagProvider = flagProvider;
  }

  public static MailFeatureProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagProvider) {
    return new MailFeatureProvider(flagProvider);
  }

  /**
   * Static path that skips the provider when the caller already holds a resolver; it allocates a
   * new feature each time.
   */
  public static DeleteAccountFeature newInstance(com.yandex.passport.internal.flags.CompositeFlagResolver flagResolver) {
    return new DeleteAccountFeature(flagResolver);
  }

  @Override
  public DeleteAccountFeature get() {
    return newInstance(flagProvider.get());
  }
}
