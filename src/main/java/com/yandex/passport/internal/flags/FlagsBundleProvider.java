/*
 * Dagger factory for CompositeFlagResolver, which is built from the experiments storage and
 * overrides plus three other resolvers: a FeatureFlagResolver, an ExperimentsFlagResolver and a
 * NullFlagResolver. The constructor only records the five providers. get() resolves them in
 * declaration order, and newInstance passes them by position to the CompositeFlagResolver
 * constructor. The single-feature factories and ExperimentsDelegateProvider all take the type this
 * factory produces.
 */
package com.yandex.passport.internal.flags;

/**
 * A {@link com.yandex.passport.internal.flags.CompositeFlagResolver} factory.
 */
public final class FlagsBundleProvider implements
    dagger.internal.Factory<CompositeFlagResolver> {
  /**
   * The composite receives the storage and overrides directly, alongside an
   * ExperimentsFlagResolver, a type that is itself built from the same two types.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsStorage> experimentsSource;

  private final javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> experimentsConfig;

  private final javax.inject.Provider<FeatureFlagResolver> flagsSource;

  private final javax.inject.Provider<ExperimentsFlagResolver> experimentsFlags;

  /**
   * Provides a NullFlagResolver, the argument-free resolver type that ExperimentFlagsProvider can
   * construct.
   */
  private final javax.inject.Provider<NullFlagResolver> experimentFlags;

  public FlagsBundleProvider(
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsStorage> experimentsSourceProvider,
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> experimentsConfigProvider,
      javax.inject.Provider<FeatureFlagResolver> flagsSource,
      javax.inject.Provider<ExperimentsFlagResolver> experimentsFlags,
      javax.inject.Provider<NullFlagResolver> experimentFlags) {
    this.experimentsSource = experimentsSourceProvider;
    this.experimentsConfig = experimentsConfigProvider;
    this.flagsSource = flagsSource;
    this.experimentsFlags = experimentsFlags;
    this.experimentFlags = experimentFlags;
  }

  public static FlagsBundleProvider create(
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsStorage> experimentsSourceProvider,
      javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsOverrides> experimentsConfigProvider,
      javax.inject.Provider<FeatureFlagResolver> flagsSource,
      javax.inject.Provider<ExperimentsFlagResolver> experimentsFlags,
      javax.inject.Provider<NullFlagResolver> experimentFlags) {
    return new FlagsBundleProvider(experimentsSourceProvider, experimentsConfigProvider, flagsSource, experimentsFlags, experimentFlags);
  }

  public static CompositeFlagResolver newInstance(
      com.yandex.passport.internal.flags.experiments.ExperimentsStorage experimentsSource,
      com.yandex.passport.internal.flags.experiments.ExperimentsOverrides experimentsConfig,
      FeatureFlagResolver flagsSource, ExperimentsFlagResolver experimentsFlags,
      NullFlagResolver experimentFlags) {
    return new CompositeFlagResolver(experimentsSource, experimentsConfig, flagsSource, experimentsFlags, experimentFlags);
  }

  @Override
  public CompositeFlagResolver get() {
    // Five providers are resolved left to right on each call, and each call yields a new
    // composite; keep this order aligned with newInstance's parameters when adding a source.
    return newInstance(experimentsSource.get(), experimentsConfig.get(), flagsSource.get(), experimentsFlags.get(), experimentFlags.get());
  }
}
