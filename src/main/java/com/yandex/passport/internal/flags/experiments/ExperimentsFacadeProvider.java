/*
 * Dagger factory for ExperimentsUpdater, which is built from the ExperimentsStorage, a TimeSource,
 * a PermissionChecker and the nested ExperimentsSettings. The four providers are stored at
 * construction and resolved only inside get(), in that order. newInstance then forwards them by
 * position to the updater's constructor. Each call produces a separate updater.
 */
package com.yandex.passport.internal.flags.experiments;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsUpdater} factory.
 */
public final class ExperimentsFacadeProvider implements dagger.internal.Factory<ExperimentsUpdater> {
  private final javax.inject.Provider<ExperimentsStorage> source;

  /**
   * Holds the TimeSource provider, passed as the updater's second argument.
   */
  private final javax.inject.Provider<com.yandex.passport.common.TimeSource> appInfo;

  private final javax.inject.Provider<com.yandex.passport.common.permission.PermissionChecker> permissionChecker;

  /**
   * ExperimentsSettingsProvider can build this nested type from a Context and two coroutine
   * helpers.
   */
  private final javax.inject.Provider<ExperimentsUpdater.ExperimentsSettings> settings;

  public ExperimentsFacadeProvider(javax.inject.Provider<ExperimentsStorage> source,
      javax.inject.Provider<com.yandex.passport.common.TimeSource> appInfo,
      javax.inject.Provider<com.yandex.passport.common.permission.PermissionChecker> permissionChecker,
      javax.inject.Provider<ExperimentsUpdater.ExperimentsSettings> settings) {
    this.source = source;
    this.appInfo = appInfo;
    this.permissionChecker = permissionChecker;
    this.settings = settings;
  }

  public static ExperimentsFacadeProvider create(javax.inject.Provider<ExperimentsStorage> source,
      javax.inject.Provider<com.yandex.passport.common.TimeSource> appInfo,
      javax.inject.Provider<com.yandex.passport.common.permission.PermissionChecker> permissionChecker,
      javax.inject.Provider<ExperimentsUpdater.ExperimentsSettings> settings) {
    return new ExperimentsFacadeProvider(source, appInfo, permissionChecker, settings);
  }

  /**
   * Direct construction path for callers that already hold all four collaborators.
   */
  public static ExperimentsUpdater newInstance(ExperimentsStorage source,
      com.yandex.passport.common.TimeSource appInfo,
      com.yandex.passport.common.permission.PermissionChecker permissionChecker,
      ExperimentsUpdater.ExperimentsSettings settings) {
    return new ExperimentsUpdater(source, appInfo, permissionChecker, settings);
  }

  @Override
  public ExperimentsUpdater get() {
    // All four providers are consulted on every call, left to right.
    return newInstance(source.get(), appInfo.get(), permissionChecker.get(), settings.get());
  }
}
