/*
 * Supplies FailureReporter objects to Dagger: get() resolves a ReportEventReporter and
 * FeatureFlags, and newInstance constructs a new FailureReporter from them, reporter first.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncReporterFactory implements Factory<FailureReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public SyncReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public FailureReporter get() {
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static SyncReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new SyncReporterFactory(reportProvider, flagsProvider);
  }

  /**
   * This method is static, so a FailureReporter can be built from resolved values without any
   * provider. get() routes through here, so both paths share one construction.
   */
  public static FailureReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new FailureReporter(reportEventReporter, featureFlags);
  }
}
