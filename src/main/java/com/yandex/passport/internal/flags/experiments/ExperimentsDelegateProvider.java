/*
 * Dagger factory that builds an ExperimentsDelegate from an ExperimentsOverrides and a
 * CompositeFlagResolver, resolving both providers inside get() and passing them to newInstance in
 * that order.
 */
package com.yandex.passport.internal.flags.experiments;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsDelegate} factory.
 */
public final class ExperimentsDelegateProvider implements
    dagger.internal.Factory<ExperimentsDelegate> {
  private final javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> config;

  /**
   * The composite resolver is itself built from ExperimentsOverrides among other inputs, so the
   * delegate may see the same overrides object twice when the binding shares it.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagsBundle;

  public ExperimentsDelegateProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> config,
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagsBundle) {
    this.config = config;
    this.flagsBundle = flagsBundle;
  }

  public static ExperimentsDelegateProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> config,
      javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagsBundle) {
    // Plain wrapper over the constructor; nothing is resolved here.
    return new ExperimentsDelegateProvider(config, flagsBundle);
  }

  public static ExperimentsDelegate newInstance(
      com.yandex.passport.internal.flags.experiments.ExperimentsOverrides config,
      com.yandex.passport.internal.flags.CompositeFlagResolver flagsBundle) {
    return new ExperimentsDelegate(config, flagsBundle);
  }

  @Override
  public ExperimentsDelegate get() {
    // Overrides are resolved before the composite, and each call returns a new delegate.
    return newInstance(config.get(), flagsBundle.get());
  }
}
