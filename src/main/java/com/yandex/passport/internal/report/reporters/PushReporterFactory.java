/*
 * Supplies AuthReporter objects to Dagger: get() resolves a ReportEventReporter and FeatureFlags
 * from the two providers, and newInstance wraps them in a new AuthReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushReporterFactory implements Factory<AuthReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public PushReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public AuthReporter get() {
    // Providers are queried left to right, reporter before flags. If the reporter provider throws,
    // FeatureFlags is never resolved and no AuthReporter is built.
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static PushReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new PushReporterFactory(reportProvider, flagsProvider);
  }

  public static AuthReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new AuthReporter(reportEventReporter, featureFlags);
  }
}
