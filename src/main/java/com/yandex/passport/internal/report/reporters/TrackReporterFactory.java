/*
 * Supplies LanguageReporter objects to Dagger, constructing each one from a ReportEventReporter
 * and FeatureFlags that get() resolves from the two injected providers.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackReporterFactory implements Factory<LanguageReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public TrackReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public LanguageReporter get() {
    // Left-to-right argument evaluation fixes the resolution order: reporter, then flags. Every
    // call builds a separate LanguageReporter, with no caching in this class.
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static TrackReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new TrackReporterFactory(reportProvider, flagsProvider);
  }

  public static LanguageReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new LanguageReporter(reportEventReporter, featureFlags);
  }
}
