/*
 * Dagger factory that builds an ExperimentsFlagResolver from two dependencies, an
 * ExperimentsStorage and an ExperimentsOverrides. Both are held as providers and resolved only
 * inside get(), storage first and then overrides. newInstance then passes them to the resolver's
 * constructor. Each get() produces a new resolver.
 */
package com.yandex.passport.internal.flags;

/**
 * A {@link com.yandex.passport.internal.flags.ExperimentsFlagResolver} factory.
 */
public final class ExperimentsFlagsProvider
    implements dagger.internal.Factory<ExperimentsFlagResolver> {
  private final javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsStorage> experimentsSource;

  private final javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> experimentsConfig;

  /**
   * The constructor parameters carry a Provider suffix that the fields drop: the storage provider
   * goes to experimentsSource and the overrides provider to experimentsConfig.
   */
  public ExperimentsFlagsProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsStorage> experimentsSourceProvider,
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> experimentsConfigProvider) {
    this.experimentsSource = experimentsSourceProvider;
    this.experimentsConfig = experimentsConfigProvider;
  }

  public static ExperimentsFlagsProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsStorage> experimentsSourceProvider,
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> experimentsConfigProvider) {
    return new ExperimentsFlagsProvider(experimentsSourceProvider, experimentsConfigProvider);
  }

  public static ExperimentsFlagResolver newInstance(
      com.yandex.passport.internal.flags.experiments.ExperimentsStorage experimentsSource,
      com.yandex.passport.internal.flags.experiments.ExperimentsOverrides experimentsConfig) {
    return new ExperimentsFlagResolver(experimentsSource, experimentsConfig);
  }

  @Override
  public ExperimentsFlagResolver get() {
    // Both providers are invoked on every call, so a fresh storage or overrides object reaches the
    // resolver whenever the bindings hand out new ones.
    return newInstance(experimentsSource.get(), experimentsConfig.get());
  }
}
