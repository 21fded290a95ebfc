package com.yandex.passport.internal.flags.experiments;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsUpdater} factory.
 */
public final class ExperimentsFacadeProvider implements gc.Factory<ExperimentsUpdater> {
  private final id.Provider<ExperimentsStorage> source;

  /**
   * Despite its name, this field supplies a TimeSource, not application info.
   */
  private final id.Provider<com.yandex.passport.common.TimeSource> appInfo;

  private final id.Provider<com.yandex.passport.common.permission.PermissionChecker> permissionChecker;

  private final id.Provider<ExperimentsUpdater.ExperimentsSettings> settings;

  public ExperimentsFacadeProvider(id.Provider<ExperimentsStorage> source,
      id.Provider<com.yandex.passport.common.TimeSource> appInfo,
      id.Provider<com.yandex.passport.common.permission.PermissionChecker> permissionChecker,
      id.Provider<ExperimentsUpdater.ExperimentsSettings> settings) {
    this.source = source;
    this.appInfo = appInfo;
    this.permissionChecker = permissionChecker;
    this.settings = settings;
  }

  public static ExperimentsFacadeProvider create(id.Provider<ExperimentsStorage> source,
      id.Provider<com.yandex.passport.common.TimeSource> appInfo,
      id.Provider<com.yandex.passport.common.permission.PermissionChecker> permissionChecker,
      id.Provider<ExperimentsUpdater.ExperimentsSettings> settings) {
    return new ExperimentsFacadeProvider(source, appInfo, permissionChecker, settings);
  }

  public static ExperimentsUpdater newInstance(ExperimentsStorage source,
      com.yandex.passport.common.TimeSource appInfo,
      com.yandex.passport.common.permission.PermissionChecker permissionChecker,
      ExperimentsUpdater.ExperimentsSettings settings) {
    // Arguments are positional: storage, time source, permission checker, settings. Keep this
    // order matched to the ExperimentsUpdater constructor.
    return new ExperimentsUpdater(source, appInfo, permissionChecker, settings);
  }

  @Override
  public ExperimentsUpdater get() {
    // Every call builds a new ExperimentsUpdater from all four providers. An exception from any of
    // them stops construction.
    return newInstance(source.get(), appInfo.get(), permissionChecker.get(), settings.get());
  }
}
