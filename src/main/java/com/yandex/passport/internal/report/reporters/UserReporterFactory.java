/*
 * Supplies AuthModeReporter objects to Dagger by resolving a ReportEventReporter and FeatureFlags
 * and passing both to the AuthModeReporter constructor. Each get() yields a new instance.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserReporterFactory implements Factory<AuthModeReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public UserReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public AuthModeReporter get() {
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  /**
   * Keeps the providers unresolved until get(), so neither ReportEventReporter nor FeatureFlags is
   * needed when the factory is created.
   */
  public static UserReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new UserReporterFactory(reportProvider, flagsProvider);
  }

  public static AuthModeReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new AuthModeReporter(reportEventReporter, featureFlags);
  }
}
