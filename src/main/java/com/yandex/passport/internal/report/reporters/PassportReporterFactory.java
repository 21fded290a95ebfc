/*
 * Supplies ProfileReporter objects to Dagger by resolving a ReportEventReporter and FeatureFlags
 * and passing them, reporter first, to the ProfileReporter constructor. Each get() yields a new
 * reporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PassportReporterFactory implements Factory<ProfileReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public PassportReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public ProfileReporter get() {
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  /**
   * Stores the providers without resolving them, so creating the factory needs neither dependency
   * to be ready. Resolution waits until get().
   */
  public static PassportReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new PassportReporterFactory(reportProvider, flagsProvider);
  }

  public static ProfileReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new ProfileReporter(reportEventReporter, featureFlags);
  }
}
