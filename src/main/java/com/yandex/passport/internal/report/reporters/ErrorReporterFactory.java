/*
 * Supplies ExternalAnalyticsReporter objects to Dagger by resolving a ReportEventReporter and
 * FeatureFlags and passing them, reporter first, to the ExternalAnalyticsReporter constructor. No
 * instance is kept between calls.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorReporterFactory implements Factory<ExternalAnalyticsReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public ErrorReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public ExternalAnalyticsReporter get() {
    // The report provider is queried before the flags provider because Java evaluates arguments
    // left to right. An exception from the first leaves the second unqueried.
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static ErrorReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new ErrorReporterFactory(reportProvider, flagsProvider);
  }

  public static ExternalAnalyticsReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new ExternalAnalyticsReporter(reportEventReporter, featureFlags);
  }
}
