/*
 * Supplies ErrorReporter objects to Dagger by resolving a ReportEventReporter and FeatureFlags and
 * handing them to the ErrorReporter constructor. A new ErrorReporter is built on every get().
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionReporterFactory implements Factory<ErrorReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public SessionReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public ErrorReporter get() {
    // Both providers are consulted per call rather than once in the constructor, so the factory
    // holds no resolved state between calls.
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static SessionReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new SessionReporterFactory(reportProvider, flagsProvider);
  }

  public static ErrorReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new ErrorReporter(reportEventReporter, featureFlags);
  }
}
