/*
 * Supplies UpgradeReporter objects to Dagger, built from a ReportEventReporter and FeatureFlags
 * drawn from two providers. Each get() constructs a new UpgradeReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientReporterFactory implements Factory<UpgradeReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public ClientReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public UpgradeReporter get() {
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  /**
   * Takes providers rather than values, so no ReportEventReporter or FeatureFlags is resolved
   * until get() runs. Creating the factory only stores the two providers.
   */
  public static ClientReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new ClientReporterFactory(reportProvider, flagsProvider);
  }

  public static UpgradeReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new UpgradeReporter(reportEventReporter, featureFlags);
  }
}
