/*
 * Supplies UidReporter objects to Dagger: get() resolves a ReportEventReporter and FeatureFlags
 * from two providers, and newInstance builds a new UidReporter from them in that order.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExperimentReporterFactory implements Factory<UidReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public ExperimentReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public UidReporter get() {
    // Each call queries both providers again, so a fresh UidReporter is built per call with
    // whatever instances they currently supply.
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static ExperimentReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new ExperimentReporterFactory(reportProvider, flagsProvider);
  }

  public static UidReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new UidReporter(reportEventReporter, featureFlags);
  }
}
