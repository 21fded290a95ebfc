/*
 * Supplies TrackIdReporter objects to Dagger, built from a ReportEventReporter and FeatureFlags
 * resolved on each get() call. The class keeps only the two providers and no instance.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportStateFactory implements Factory<TrackIdReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public ReportStateFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public TrackIdReporter get() {
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static ReportStateFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new ReportStateFactory(reportProvider, flagsProvider);
  }

  public static TrackIdReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    // The argument order matches the TrackIdReporter constructor: reporter first, feature flags
    // second, with nothing else done to either value on the way.
    return new TrackIdReporter(reportEventReporter, featureFlags);
  }
}
