/*
 * Supplies PlaceReporter objects to Dagger, constructed from a ReportEventReporter and
 * FeatureFlags that get() resolves from the two injected providers. Nothing is cached here.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginReporterFactory implements Factory<PlaceReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public LoginReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public PlaceReporter get() {
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static LoginReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new LoginReporterFactory(reportProvider, flagsProvider);
  }

  /**
   * A static entry point shared by get() and by any wiring code that already holds both values, so
   * every PlaceReporter from this factory is built by the same constructor call.
   */
  public static PlaceReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new PlaceReporter(reportEventReporter, featureFlags);
  }
}
